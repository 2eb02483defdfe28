package app.callbacks2;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Timeline;

/** The player's state at one moment, as the state, error and timeline events hand it to listeners. */
public final class PlayerSnapshot {
    public final Timeline timeline;
    public final int playbackState;
    public final boolean playWhenReady;
    public final PlaybackException error;

    public PlayerSnapshot(Timeline timeline, int playbackState, boolean playWhenReady, PlaybackException error) {
        this.timeline = timeline;
        this.playbackState = playbackState;
        this.playWhenReady = playWhenReady;
        this.error = error;
    }
}
