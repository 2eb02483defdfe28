// Stand-in for media3's TrackGroup (media3 1.1.1 is not served): the number of tracks it holds, as
// ui.callbacks.CallbackAdapter's track-info factory reads it.
package media;

public class MediationParser {
    public final int length;

    public MediationParser(int length) {
        this.length = length;
    }
}
