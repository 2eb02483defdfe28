package app.dialog2;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final QuestionPopup owner;

    public PopupDismissListener(QuestionPopup popupHolder) {
        this.owner = popupHolder;
    }

    @Override
    public final void onDismiss() {
        kotlin.jvm.functions.Function0<kotlin.Unit> selectListener = this.owner.getSelectListener();
        if (selectListener != null) {
            selectListener.invoke();
        }
    }
}
