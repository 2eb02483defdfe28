package app.callbacks3;

import android.animation.ValueAnimator;
import android.widget.PopupWindow;

import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

public final class PopupAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final PdfReaderHomeActivity activity;
    public final int offset;

    public PopupAnimationListener(PdfReaderHomeActivity activity, int offset) {
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        PdfReaderHomeActivity activity = this.activity;
        activity.getClass();
        Object animatedValue = animator.getAnimatedValue();
        if (animatedValue instanceof Float) {
            PopupWindow w = activity.popupWindow;
            if (w != null && w.isShowing()) {
                float value = (Float) animatedValue;
                PopupWindow w1 = activity.popupWindow;
                int x = activity.popupX;
                int y = activity.popupY + (int) (offset * value);
                w1.update(x, y, -1, -1);
            }
        }
    }
}
