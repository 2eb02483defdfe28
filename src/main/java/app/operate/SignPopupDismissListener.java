/*
 * Clears the selected state of the sign view's popup button each time its popup window is
 * dismissed.
 */
package app.operate;

import android.widget.PopupWindow;

import pdf.reader.pdfviewer.pdfeditor.ui.myview.DrawSignView;

public final class SignPopupDismissListener implements PopupWindow.OnDismissListener {
    public final DrawSignView signView;

    public SignPopupDismissListener(DrawSignView dv) {
        signView = dv;
    }

    @Override
    public void onDismiss() {
        signView.binding.popupButton.setSelected(false);
    }
}
