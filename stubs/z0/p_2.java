// Stand-in for an internal class of media3 (not served), under its shrunk name: called members only.
package z0;

public class p_2 {
}
