package app.support;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class WeakHandler<T extends WeakHandler.MessageListener> extends Handler {
    public final WeakReference<T> ref;

    public interface MessageListener {
        void onMessage(Message msg);
    }

    public WeakHandler(T listener) {
        ref = new WeakReference<>(listener);
        // The listener is expected to be a Context; the cast fails otherwise.
        new WeakReference((Context) listener);
    }

    @Override
    public final void handleMessage(Message msg) {
        MessageListener listener = ref.get();
        if (listener != null) {
            try {
                listener.onMessage(msg);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
