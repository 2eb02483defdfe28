// Stand-in for an internal class of media3 (androidx.media3 is not served) under its shrunk name: the callback
// that turns a time position into a frame index (app.ixmeren.CallbackAdapter implements it). Called members only.
package Z0;

public class e_2 {
    public interface d_2 {
        long b(long position);
    }
}
