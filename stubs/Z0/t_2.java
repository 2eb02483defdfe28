// Stand-in for an internal class of media3 (androidx.media3 is not served) under its shrunk name: a seek map's
// frame rate (e) and frame count (j) that app.ixmeren.CallbackAdapter reads. Called members only.
package Z0;

public class t_2 {
    public long e;
    public long j;
}
