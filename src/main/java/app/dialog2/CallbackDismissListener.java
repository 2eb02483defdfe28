package app.dialog2;

import android.content.DialogInterface;

public final class CallbackDismissListener implements DialogInterface.OnDismissListener {
    public final PermissionDialog2 host;

    public CallbackDismissListener(PermissionDialog2 host) {
        this.host = host;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        PermissionDialog2 host = this.host;
        PermissionDialog2.ResultCallback callback = host.callback;
        if (callback != null) {
            callback.onResult(host.pendingAction);
        }
    }
}
