package com.my.target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class ListenerHub {
    public final HashMap listeners = new HashMap();

    /**
     * Handle specified event and remove corresponding listeners from storage
     * @param event the event to handle
     */
    public final void notifyListeners(String event, Object arg1) {
        // Both methods lock the map, so adding and notifying from different threads cannot
        // interleave.
        synchronized (listeners) {
            List listenerList = (List) listeners.remove(event);
            if (listenerList != null) {
                // A null argument selects the no-argument callback, so a null value is never
                // passed to onEvent(Object).
                if (arg1 == null) {
                    for (Iterator iter = listenerList.iterator(); iter.hasNext(); ) {
                        Listener listener = (Listener) iter.next();
                        listener.onEvent();
                    }
                } else {
                    for (Iterator iter = listenerList.iterator(); iter.hasNext(); ) {
                        Listener listener = (Listener) iter.next();
                        listener.onEvent(arg1);
                    }
                }
                // Listeners fire once: the whole list for the event is dropped before notifying,
                // and a later add starts a new list.
            }
        }
    }

    /**
     * Add listener to listeners storage
     * @param event the event to attach listener
     * @param listener the listener to attach
     * @return true if there was listener attached to the event earlier
     */
    public final boolean addListener(String event, Listener listener) {
        boolean hasListeners = false;
        synchronized (listeners) {
            // Returns true when the event already had listeners, so the caller can tell whether it
            // is the first to wait on it.
            if (listeners.containsKey(event)) {
                hasListeners = true;
                List listenerList = (List) listeners.get(event);
                if (listenerList != null) {
                    listenerList.add(listener);
                }
            } else {
                List newListenerList = new ArrayList();
                newListenerList.add(listener);
                listeners.put(event, newListenerList);
            }
        }
        return hasListeners;
    }

    /* Contract for callback listener */
    public interface Listener {
        /**
         * Callback when event appears
         * @param args the event argument
         */
        void onEvent(Object args);

        void onEvent();
    }
}
