package app.dialog2;

import android.content.DialogInterface;

public final class ResetDismissListener implements DialogInterface.OnDismissListener {
    public final EditNoteRestoreDialog host;

    public ResetDismissListener(EditNoteRestoreDialog host) {
        this.host = host;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        EditNoteRestoreDialog host = this.host;
        host.restoreAction = null;
        host.trashAction = null;
    }
}
