// Stand-in for firebase-components' EventHandler (Firebase is not served): told of an event of the bus.
package app.eventbus;

public interface EventHandler {
    void handle(Event event);
}
