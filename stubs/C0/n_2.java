// Stand-in for media3's ListenerSet (not served), under its shrunk name: called members only. Its events sent to each listener.
package C0;

public final class n_2 {
    /** An event sent to one listener. */
    public interface a_2<T> {
        void invoke(T listener);
    }

    /** Told when an event was sent to every listener, with the events' flags. */
    public interface b_2<T> {
        void c(T listener, z0.l flags);
    }
}
