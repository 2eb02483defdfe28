package app.callbacks3;

import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.insets.PermissionExtKt;

import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

public final class TextViewAlignListener implements View.OnLayoutChangeListener {
    public final PdfReaderHomeActivity activity;

    public final View anchor;
    public final boolean reposition;

    public TextViewAlignListener(PdfReaderHomeActivity act, View view, boolean alt) {
        this.activity = act;
        this.anchor = view;
        this.reposition = alt;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        boolean debugMode = PdfReaderHomeActivity.debugMode;
        PdfReaderHomeActivity act = activity;

        act.getClass();
        Layout layout;
        if ((layout = ((TextView) view).getLayout()) != null && layout.getLineCount() >= 1) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();

            int offsetVal = (int) (layout.getLineWidth(0) - anchor.getMeasuredWidth() / 2);

            if (PermissionExtKt.isRtlLayout(view.getContext())) {
                if (anchor.getLeft() - offsetVal < activity.tipEdgeMargin) {
                    anchor.offsetLeftAndRight(activity.tipEdgeMargin - anchor.getLeft());
                } else {
                    anchor.offsetLeftAndRight(-offsetVal);
                }
            } else if (anchor.getRight() + offsetVal > viewGroup.getMeasuredWidth() - activity.tipEdgeMargin) {
                anchor.offsetLeftAndRight(viewGroup.getMeasuredWidth() - activity.tipEdgeMargin - anchor.getRight());
            } else {
                anchor.offsetLeftAndRight(offsetVal);
            }

            anchor.offsetTopAndBottom(activity.tipOffsetY);

            if (reposition && anchor.getVisibility() != 0) {
                anchor.post(new DeferredInitTask(anchor, 0));
            }
        }
    }
}
