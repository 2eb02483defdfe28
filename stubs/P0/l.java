// Stand-in for an internal class of media3 (not served), under its shrunk name: called members only. A codec's description; a is its name.
package P0;

public class l {
    public final String a;

    public l(String name) {
        this.a = name;
    }
}
