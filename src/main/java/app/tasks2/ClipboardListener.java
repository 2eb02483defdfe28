package app.tasks2;

import androidx.media3.common.util.ListenerSet;

/**
 * The player's listener set: each player event (volume, surface size, timeline, state, error...)
 * is an Action that the set runs on every listener it holds.
 */
public final class ClipboardListener {
    private ClipboardListener() {
    }

    /** One player event, run on one listener (the listener set's event type). */
    public interface Action extends ListenerSet.Event<Object> {
    }

    /** Run on each listener once an iteration's events are sent, with the events' flags. */
    public interface Listener {
        void dispatchEvents(Object listener, androidx.media3.common.FlagSet eventFlags);
    }
}
