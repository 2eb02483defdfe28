// Stand-in for a media3 (ExoPlayer) internal, under the name the app's copy of the player layer uses (media3 is not served): called members only; nothing plays.
package app.callbacks2;

/** A player event as its listener set hands it to each listener. */
public interface PlaybackEvent {
}
