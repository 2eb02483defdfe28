// Stand-in for a media3 internal (media3 is not served): the player whose callback (Callback) hands
// events to its listeners. Nothing plays media here.
package app.callbacks2;

import events.EventChannel;

public class PlaybackCoordinator {
    public final Listeners listeners = new Listeners();

    public static class Listeners {
        public void dispatch(EventChannel.Event event) {
        }
    }

    public static class Callback {
        public PlaybackCoordinator this$0;
    }
}
