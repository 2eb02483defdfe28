// Stand-in for an internal class of media3 (not served), under its shrunk name: called members only. A codec's description; a is its name.
package P0;

public class l {
    public final String a;
    /** The MIME type the codec handles. */
    public String b;

    public l(String name) {
        this.a = name;
    }

    /** Whether the codec takes format: the format's MIME type is the codec's. */
    public boolean c(z0.m_2 format, boolean checkProfile) {
        return b != null && b.equals(format.m);
    }
}
