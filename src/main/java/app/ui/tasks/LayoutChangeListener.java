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
                View view = activity.bottomPanel;
                if (view != null) {
                    View view2 = activity.findViewById(R.id.pdf_touch_intercept_layout);
                    if (view2 != null)
                        if (view.getHeight() > 0 && view2.getHeight() > 0) {
                            int i = view2.getBottom() - view.getTop();
                            if (i > 0 && i != activity.bottomOverlap) {
                                activity.bottomOverlap = i;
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
