// Stand-in for a media3 internal (media3 is not served): forwards an event to the player's callback.
package events;

import app.callbacks2.PlaybackCoordinator;

public class EventForwarder {
    public PlaybackCoordinator.Callback callback;
}
