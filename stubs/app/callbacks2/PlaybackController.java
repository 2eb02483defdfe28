// Stand-in for a media3 (ExoPlayer) internal, under the name the app's copy of the player layer uses (media3 is not served): called members only; nothing plays.
package app.callbacks2;

/** The player (ExoPlayerImpl): its listener set, and its component listener. */
public class PlaybackController {
    public static final int DEFAULT_STATE = 1;
    public final Listeners listeners = new Listeners();

    public static final class Listeners {
        public void dispatch(PlaybackEvent event) {
        }
    }

    public class ComponentListener {
        public final PlaybackController this$0 = PlaybackController.this;
    }
}
