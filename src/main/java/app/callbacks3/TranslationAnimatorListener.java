package app.callbacks3;

import android.animation.ValueAnimator;

import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

public final class TranslationAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final PdfReaderHomeActivity activity;
    public final int offset;

    public TranslationAnimatorListener(PdfReaderHomeActivity activity, int offset) {
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        boolean started = PdfReaderHomeActivity.hasStarted;
        PdfReaderHomeActivity pdfReaderHomeActivity = this.activity;
        pdfReaderHomeActivity.getClass();
        Object animatedValue = valueAnimator.getAnimatedValue();
        if ((animatedValue instanceof Float) && pdfReaderHomeActivity.floatingView != null) {
            float floatValue = ((Float) animatedValue).floatValue();
            pdfReaderHomeActivity.floatingView.setTranslationY(this.offset * floatValue);
        }
    }
}
