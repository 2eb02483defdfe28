package app.dialog2;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    public final SubscribeFailDialog owner;

    public BackKeyDismissListener(SubscribeFailDialog subscribeFailDialog) {
        this.owner = subscribeFailDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        SubscribeFailDialog subscribeFailDialog = this.owner;
        if (keyCode != 4) {
            return false;
        }
        subscribeFailDialog.dismiss();
        return true;
    }
}
