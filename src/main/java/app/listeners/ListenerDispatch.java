package app.listeners;

import app.tasks2.ClipboardListener;

/**
 * Sends a timeline change with a stored index, position and EventTime to each listener.
 */
public final class ListenerDispatch implements ClipboardListener.Invoker {
    public final PlayerEventListener.EventTime listener;
    public final int eventIndex;
    public final long eventPosition;

    /**
     * extra is accepted but not stored.
     */
    public ListenerDispatch(PlayerEventListener.EventTime listener, int eventIndex, long eventPosition, long extra) {
        this.listener = listener;
        this.eventIndex = eventIndex;
        this.eventPosition = eventPosition;
    }

    @Override // app.tasks2.ClipboardListener.Invoker
    public final void invoke(Object obj) {
        ((PlayerEventListener)obj).onTimelineChanged(this.eventIndex, this.eventPosition, this.listener);
    }
}
