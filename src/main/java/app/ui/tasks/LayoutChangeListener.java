package app.ui.tasks;

import app.dialog2.MoreToolsDialog;

import android.view.View;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.feature.pdf2word.PDFConvertPreviewActivity;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
switch (kind) {
            case 0: {
                PDFConvertPreviewActivity activity = (PDFConvertPreviewActivity) this.target;
                View panel = activity.bottomPanel;
                if (panel != null) {
                    View interceptLayout = activity.findViewById(R.id.pdf_touch_intercept_layout);
                    if (interceptLayout != null)
                        if (panel.getHeight() > 0 && interceptLayout.getHeight() > 0) {
                            int overlap = interceptLayout.getBottom() - panel.getTop();
                            if (overlap > 0 && overlap != activity.bottomOverlap) {
                                activity.bottomOverlap = overlap;
                                activity.updateBottomOverlap();
                            }
                        }
                }
                return;
            }
        }
if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            MoreToolsDialog threeDotDialog = (MoreToolsDialog) this.target;
            threeDotDialog.updateIndicator();
        }
    }
}
