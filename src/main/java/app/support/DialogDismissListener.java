package app.support;

import android.content.DialogInterface;

import app.pdfviewer.DialogCallbackBase;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final DialogCallbackBase callback;

    public DialogDismissListener(DialogCallbackBase callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.callback.getClass();
    }
}
