package app.listeners;

import android.util.SparseArray;

/** The player's analytics collector: the last event time of each event kind, handed to listeners with each event set. */
public final class EventCollector {
    public final SparseArray<PlayerEventListener.EventTime> eventTimes = new SparseArray<>();
}
