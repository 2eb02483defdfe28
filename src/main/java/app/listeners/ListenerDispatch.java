/*
 * Captures an index, a position and an event time, and replays them to each listener as
 * onTimelineChanged when a ListenerSet dispatches the event.
 */
package app.listeners;

import androidx.media3.common.util.ListenerSet;

public final class ListenerDispatch implements ListenerSet.Event {
    /**
     * Holds the EventTime passed last to onTimelineChanged.
     */
    public final PlayerEventListener.EventTime listener;
    public final int eventIndex;
    public final long eventPosition;

    /**
     * The extra value is accepted but not kept.
     */
    public ListenerDispatch(PlayerEventListener.EventTime listener, int eventIndex, long eventPosition, long extra) {
        this.listener = listener;
        this.eventIndex = eventIndex;
        this.eventPosition = eventPosition;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object eventListener) {
        ((PlayerEventListener)eventListener).onTimelineChanged(this.eventIndex, this.eventPosition, this.listener);
    }
}
