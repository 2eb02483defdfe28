/*
 * Declares a single-method callback that receives one analytics Event.
 */
package app.callbacks;

import app.analytics2.Event;

public interface EventCallback {

    void onEvent(Event event);

}
