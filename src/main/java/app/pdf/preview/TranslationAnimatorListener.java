package app.pdf.preview;

import android.animation.ValueAnimator;
import android.view.View;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class TranslationAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final PDFPreviewActivity activity;
    public final int offsetY;

    public TranslationAnimatorListener(PDFPreviewActivity m, int offsetY) {
        this.activity = m;
        this.offsetY = offsetY;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Float value = (Float) animation.getAnimatedValue();

        View mSharePdfTopLayout = activity.sharePdfTopLayout;
        if (mSharePdfTopLayout != null) {
            float translation = value * offsetY;
            mSharePdfTopLayout.setTranslationY(translation);
        }
    }
}
