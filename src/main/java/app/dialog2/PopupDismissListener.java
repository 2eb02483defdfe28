package app.dialog2;

import android.widget.PopupWindow;
import app.callbacks3.ActionRunner2;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final PopupHolder owner;

    public PopupDismissListener(PopupHolder popupHolder) {
        this.owner = popupHolder;
    }

    @Override
    public final void onDismiss() {
        ActionRunner2 actionRunner2 = this.owner.contentView;
        if (actionRunner2 != null) {
            actionRunner2.invoke();
        }
    }
}
