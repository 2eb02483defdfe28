// Stand-in for media3's AudioRendererEventListener.EventDispatcher (media3 is not served): its listener reaches the
// player (owner), whose analytics hear an audio track's set-up. No player runs here.
package media.audio;

public class AudioEventDispatcher {
    public Listener listener;

    public static class Listener {
        public Owner owner;
    }

    public static class Owner {
        public Analytics analytics;
    }

    public interface Analytics {
        default void onTrackInitialized(AudioOutput.TrackConfig config) {
        }
    }
}
