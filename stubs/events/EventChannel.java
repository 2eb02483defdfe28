// Stand-in for media3's ListenerSet event (media3 is not served): one event handed to every listener.
package events;

public final class EventChannel {
    public interface Event {
    }
}
