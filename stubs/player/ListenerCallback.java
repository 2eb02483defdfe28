// Stand-in for a media3 (ExoPlayer) internal, under the name the app's copy of the player layer uses (media3 is not served): called members only; nothing plays.
package player;

import app.callbacks2.PlaybackController;

/** Holds the player's component listener for a posted event. */
public class ListenerCallback {
    public PlaybackController.ComponentListener listener;
}
