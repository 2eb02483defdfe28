// Stand-in for an internal class of media3 (not served), under its shrunk name: called members only. A track group; c is its value read by the code.
package z0;

public class B_2 {
    public Object c;
}
