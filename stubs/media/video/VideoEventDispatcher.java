// Stand-in for media3's VideoRendererEventListener.EventDispatcher (media3 is not served): its listener reaches the
// player (owner), which keeps the video size and tells its listeners (event 25). No player runs here.
package media.video;

public class VideoEventDispatcher {
    public Listener listener;

    public static class Listener {
        public Player owner;
    }

    public static class Player {
        public media.common.VideoDimensions videoSize;
        public final Listeners listeners = new Listeners();
    }

    public static class Listeners {
        public void sendEvent(int event, Object value) {
        }
    }
}
