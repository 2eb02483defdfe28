// Stand-in for an internal class of media3 (not served), under its shrunk name: called members only. Codec lookup.
package P0;

public final class r_2 {
    /** Another MIME type a codec of format may be found under (Dolby Vision's base layers); none here. */
    public static String b(z0.m_2 format) {
        return null;
    }

    /** Ranks a codec (higher is preferred). */
    public interface f_2<T> {
        int h(T codecInfo);
    }
}
