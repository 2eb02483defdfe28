package app.dialog2;

import android.content.DialogInterface;
import app.function.NoArgFunction;

public final class DismissCallbackListener implements DialogInterface.OnDismissListener {
    public final FaqUnableDialog dialog;
    public final NoArgFunction callback;

    public DismissCallbackListener(FaqUnableDialog faqUnableDialog, NoArgFunction noArgFunction) {
        this.dialog = faqUnableDialog;
        this.callback = noArgFunction;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (!this.dialog.dismissHandled) {
            this.callback.invoke();
        }
    }
}
