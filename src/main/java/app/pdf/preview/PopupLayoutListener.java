package app.pdf.preview;

import android.util.TypedValue;
import android.view.View;
import android.widget.PopupWindow;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class PopupLayoutListener implements View.OnLayoutChangeListener {
    public final PDFPreviewActivity activity;

    public PopupLayoutListener(PDFPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        PDFPreviewActivity outer = activity;
        PopupWindow popupWindow = outer.editPopupWindow;
        if (popupWindow != null && popupWindow.isShowing() && outer.isActivityAlive()) {
            try {
                if (outer.isActivityAlive() || outer.popupAnchorView != null) {
                    if (outer.editPopupWindow != null) {
                        if (outer.editPopupWindow.isShowing()) {
                            View contentView = outer.editPopupWindow.getContentView();
                            if (contentView != null) {
                                contentView.measure(0, 0);
                                int contentWidth = contentView.getMeasuredWidth();
                                int heightSpec = contentView.getMeasuredHeight();
                                try {
                                    contentView.layout(0, 0, contentWidth, heightSpec);
                                } catch (Exception e) {

                                }
                                // Place the popup above the anchor with a 32dp gap
                                int yOffset = -heightSpec - ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32.0f, outer.getResources().getDisplayMetrics()));
                                outer.editPopupWindow.update(outer.popupAnchorView, outer.popupOffsetX, yOffset, -1, -1);
                            }
                        }
                    }
                }
            } catch (Throwable th) {
            }
        }
    }
}
