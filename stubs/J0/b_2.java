// Stand-in for an internal class of media3 (not served), under its shrunk name: called members only. The analytics listener; a_2 is the time of an event.
package J0;

public interface b_2 {
    default void onVideoSizeChanged(androidx.media3.common.VideoSize videoSize) {
    }
    final class a_2 {
    }
}
