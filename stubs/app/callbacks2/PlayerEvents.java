// Stand-in for media3's ExoPlayerImplInternal.PlaybackInfoUpdate (media3 is not served): one update of the playback info.
package app.callbacks2;

public class PlayerEvents {
    public static class Update {
        public int operationAcks;
        public boolean positionDiscontinuity;
        public int discontinuityReason;
        public androidx.media3.exoplayer.PlaybackInfo playbackInfo;
    }
}
