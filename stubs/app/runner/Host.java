// Stand-in for media3's MediaSourceEventListener (media3 is not served): a listener type that
// app.listeners.MediaEventListener extends; Payload is its EventDispatcher's window index and period id.
package app.runner;

public interface Host {
    default void dispatch(int index, Object data, Config config, Defaults defaults) {
    }

    /** The event lambdas.ActionTask kind 1 delivers with a window index, its period and the load data. */
    default void deliver(int index, Object data, Defaults defaults) {
    }

    final class Payload {
        public int index;
        public Object data;
    }
}
