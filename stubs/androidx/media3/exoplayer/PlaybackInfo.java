// Stand-in for androidx.media3.exoplayer.PlaybackInfo (media3 is not served): the player state the listeners are told of.
package androidx.media3.exoplayer;

public final class PlaybackInfo {
    public int playbackState;
    public boolean playWhenReady;
    public boolean isLoading;
    public androidx.media3.common.Timeline timeline;
    public PeriodId periodId;
    public long requestedContentPositionUs;
    public long positionUs;

    /** Playing: ready (state 3) and asked to play. */
    public boolean isPlaying() {
        return playbackState == 3 && playWhenReady;
    }

    /** media3's MediaPeriodId: the period's uid, and its ad group (-1: not an ad). */
    public static final class PeriodId {
        public Object periodUid;
        public int adGroupIndex = -1;

        public boolean isAd() {
            return adGroupIndex != -1;
        }
    }
}
