// Stand-in for media3's Format (not served), under its shrunk name: called members only. m is its sample MIME type.
package z0;

public class m_2 {
    public String m;
}
