package app.ui.tasks;

import android.content.DialogInterface;

// Clears the stored error dialog once it is dismissed
public final class DialogDismissClearer implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dismissedDialog) {
        if (Pdf2WordHelper.errorDialog == dismissedDialog) {
            Pdf2WordHelper.errorDialog = null;
        }
    }
}
