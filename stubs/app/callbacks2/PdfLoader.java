// Stand-in for media3's ExoPlayerImpl (media3 is not served), under the name app.ui.tasks.ViewTaskRunnable kind 1
// uses: the playback-info update step's fields. No player runs here.
package app.callbacks2;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.PlaybackInfo;

public class PdfLoader {
    public static final int INIT_MARKER = 0;
    public int pendingOperationAcks;
    public boolean pendingDiscontinuity;
    public int pendingDiscontinuityReason;
    public PlaybackInfo playbackInfo;
    public int maskingWindowIndex;
    public long maskingWindowPositionMs;
    public final java.util.List<Holder> mediaSourceHolders = new java.util.ArrayList<>();
    public final Timeline.Period period = new Timeline.Period();

    /** A media source of the playlist with its timeline. */
    public static class Holder {
        public Timeline timeline;
    }

    public void updatePlaybackInfo(PlaybackInfo info, int reason, boolean seek, int discontinuityReason, long positionUs, int index) {
        this.playbackInfo = info;
    }
}
