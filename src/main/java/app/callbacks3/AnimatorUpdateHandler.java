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

    public AnimatorUpdateHandler(KeyEvent.Callback bannerHeight, int result, int value) {
        this.kind = value;
        this.view = bannerHeight;
        this.value = result;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                boolean coldStart = PdfReaderHomeActivity.isColdStart;
                PdfReaderHomeActivity this$0 = (PdfReaderHomeActivity) view;
                int i = this.value;
                Object animatedValue = valueAnimator.getAnimatedValue();
                if (animatedValue instanceof Float) {
                    View view = this$0.tabLayout;
                    if (view != null) {
                        view.setTranslationY(((Number) animatedValue).floatValue() * i);
                        return;
                    }
                    return;
                }
                return;
            default:
                int i2 = this.value;
                ExecutorService executorService = PDFPreviewActivity.EXECUTOR;
                Object animatedValue2 = valueAnimator.getAnimatedValue();
                if (animatedValue2 instanceof Float) {
                    View view2 = (View) this.view;
                    if (view2.getVisibility() == View.VISIBLE) {
                        view2.setTranslationY(((Number) animatedValue2).floatValue() * i2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
