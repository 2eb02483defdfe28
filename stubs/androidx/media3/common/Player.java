// Stand-in for androidx.media3.common.Player (media3 is not served): the listener member the code calls.
package androidx.media3.common;

public interface Player {
    interface Listener {
        default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        }

        default void onRenderedFirstFrame() {
        }

        default void onCues(java.util.List cues) {
    }

        default void onCues(androidx.media3.common.text.CueGroup cueGroup) {
        }
        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onLoadingChanged(boolean isLoading) {
        }

        default void onIsLoadingChanged(boolean isLoading) {
        }

        default void onVideoSizeChanged(VideoSize videoSize) {
        }
    }
}
