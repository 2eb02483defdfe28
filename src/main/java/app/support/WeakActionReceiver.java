package app.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

public final class WeakActionReceiver<T extends WeakActionReceiver.ActionListener> extends BroadcastReceiver {
    public final WeakReference<T> listenerRef;

    public interface ActionListener {
        void onAction(Intent intent, String action);
    }

    public WeakActionReceiver(T listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        ActionListener listener = this.listenerRef.get();
        if (action != null && listener != null) {
            listener.onAction(intent, action);
        }
    }
}
