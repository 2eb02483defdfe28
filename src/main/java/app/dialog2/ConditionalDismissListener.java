package app.dialog2;

import android.content.DialogInterface;

import app.dialog4.DismissListener;

public final class ConditionalDismissListener implements DialogInterface.OnDismissListener {
    public final DarkModeTipDialog owner;
    public final DismissListener delegate;

    public ConditionalDismissListener(DarkModeTipDialog owner, DismissListener delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (!this.owner.getTipShown()) {
            this.delegate.onDismiss(dialog);
        }
    }
}
