package app.callbacks;

import events.Event;

/**
 * Single-method interface that takes one Event.
 */
public interface EventCallback {

    void onEvent(Event event);

}
