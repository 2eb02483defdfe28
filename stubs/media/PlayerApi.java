// Stand-in for media3's Player interface (media3 is not served): the listener and position types
// the app's player events call. Each listener method does nothing unless a listener overrides it.
package media;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;

public interface PlayerApi {
    /** Where playback stood before or after a position discontinuity. */
    final class PositionState {
    }

    /** The events of one iteration of the player's listener set, by their flags (media3's Player.Events). */
    final class EventSet {
        public final androidx.media3.common.FlagSet flags;

        public EventSet(androidx.media3.common.FlagSet flags) {
            this.flags = flags;
        }
    }

    interface EventListener extends Player.Listener {
        default void onPositionDiscontinuity(int reason) {
        }

        default void onPositionDiscontinuity(PositionState oldPosition, PositionState newPosition, int reason) {
        }

        default void onVolumeChanged(float volume) {
        }

        default void onSurfaceSizeChanged(int width, int height) {
        }

        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlayerError(PlaybackException error) {
        }

        default void onMetadata(androidx.media3.common.Metadata metadata) {
        }

        default void onPlayerErrorChanged(PlaybackException error) {
        }

        default void onTimelineChanged(Timeline timeline, int reason) {
        }

        default void onMediaItemTransition(MediaEntry mediaItem, int reason) {
        }

        default void onMediaMetadataChanged(MediaInfo mediaMetadata) {
        }

        default void onEvents(PlayerApi player, EventSet events) {
        }
    }
}
