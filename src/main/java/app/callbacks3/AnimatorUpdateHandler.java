package app.callbacks3;

import android.animation.ValueAnimator;
import android.view.KeyEvent;
import android.view.View;

import java.util.concurrent.ExecutorService;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final KeyEvent.Callback view;
    public final int value;

    public AnimatorUpdateHandler(KeyEvent.Callback view, int distance, int kind) {
        this.kind = kind;
        this.view = view;
        this.value = distance;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                boolean coldStart = PdfReaderHomeActivity.isColdStart;
                PdfReaderHomeActivity this$0 = (PdfReaderHomeActivity) view;
                Object animatedValue = valueAnimator.getAnimatedValue();
                if (animatedValue instanceof Float) {
                    View view = this$0.tabLayout;
                    if (view != null) {
                        view.setTranslationY(((Number) animatedValue).floatValue() * this.value);
                        return;
                    }
                    return;
                }
                return;
            default:
                ExecutorService executorService = PDFPreviewActivity.EXECUTOR;
                Object animatedValue2 = valueAnimator.getAnimatedValue();
                if (animatedValue2 instanceof Float) {
                    View view2 = (View) this.view;
                    if (view2.getVisibility() == View.VISIBLE) {
                        view2.setTranslationY(((Number) animatedValue2).floatValue() * this.value);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
