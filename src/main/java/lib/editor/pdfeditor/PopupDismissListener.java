/*
 * When the selection menu's popup is dismissed, clears the page view's popupWindow field so the
 * view no longer points at the closed window.
 */
package lib.editor.pdfeditor;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final PageView.SelectionMenuView owner;
    public PopupDismissListener(PageView.SelectionMenuView owner){
        this.owner = owner;
    }
    @Override
    public final void onDismiss() {
        PageView pageView = owner.pageView;
        pageView.popupWindow = null;
    }
}
