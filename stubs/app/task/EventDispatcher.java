// Stand-in for a media3 (ExoPlayer) internal, under the name the app's copy of the player layer uses (media3 is not served): called members only; nothing plays.
package app.task;

/** The renderer's event dispatcher (AudioRendererEventListener.EventDispatcher): its listener's handler. */
public class EventDispatcher {
    public android.os.Handler handler;
}
