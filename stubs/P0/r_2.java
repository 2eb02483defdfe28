// Stand-in for an internal class of media3 (not served), under its shrunk name: called members only. Codec lookup.
package P0;

public final class r_2 {
    /** Ranks a codec (higher is preferred). */
    public interface f_2<T> {
        int h(T codecInfo);
    }
}
