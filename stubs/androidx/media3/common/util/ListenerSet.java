// Stand-in for androidx.media3.common.util.ListenerSet (media3 is not served): the event type the code implements.
package androidx.media3.common.util;

public final class ListenerSet<T> {
    public interface Event<T> {
        void invoke(T listener);
    }
}
