// Stand-in for media3's PlayerMessage (media3 is not served): a message for a target, marked
// processed once delivered (app.callbacks2.DispatchRunnable kind 0). Nothing plays media here.
package app.callbacks2;

public class PendingMessage {
    public Target target;
    public int type;
    public Object payload;

    public interface Target {
        void handleMessage(int type, Object payload) throws MessageException;
    }

    public synchronized void markProcessed(boolean delivered) {
        notifyAll();
    }
}
