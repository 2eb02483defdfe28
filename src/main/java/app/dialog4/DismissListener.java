package app.dialog4;

import android.content.DialogInterface;

import app.dialogchain.DialogHandler;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final ConsentDialogStep step;

    public DismissListener(ConsentDialogStep step) {
        this.step = step;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        DialogHandler handler = this.step;

        // Safety check - ensure context holder and context are still valid
        if (handler.contextRef != null && handler.contextRef.get() != null && handler.next != null) {
            handler.next.proceed(handler.chain, handler.contextRef.get());
        }
    }
}
