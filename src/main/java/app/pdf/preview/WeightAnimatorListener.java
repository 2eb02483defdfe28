package app.pdf.preview;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.concurrent.ExecutorService;

import anim.AnimMath;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

/**
 * Animates two view weights simultaneously.
 *
 * Animates topView.layoutParams.weight from topStartWeight to topEndWeight
 * and container.layoutParams.weight from bottomStartWeight to bottomEndWeight
 * as progress goes from 0 to 1.
 */
public final class WeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final LinearLayout.LayoutParams topParams;
    public final float topStartWeight;
    public final float topEndWeight;
    public final View topView;
    public final LinearLayout.LayoutParams bottomParams;
    public final float bottomStartWeight;
    public final float bottomEndWeight;
    public final RelativeLayout container;

    public WeightAnimatorListener(
            final LinearLayout.LayoutParams topParams,
            final float topStartWeight,
            final float topEndWeight,
            final View topView,
            final LinearLayout.LayoutParams bottomParams,
            final float bottomStartWeight,
            final float bottomEndWeight,
            final RelativeLayout container
    ) {
        this.topParams = topParams;
        this.topStartWeight = topStartWeight;
        this.topEndWeight = topEndWeight;
        this.topView = topView;
        this.bottomParams = bottomParams;
        this.bottomStartWeight = bottomStartWeight;
        this.bottomEndWeight = bottomEndWeight;
        this.container = container;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ExecutorService service = PDFPreviewActivity.EXECUTOR;
        topParams.weight = AnimMath.interpolate((Float) animator.getAnimatedValue(),
                topEndWeight - topStartWeight, topStartWeight);
        topView.setLayoutParams(topParams);
        bottomParams.weight = AnimMath.interpolate((Float) animator.getAnimatedValue(),
                bottomEndWeight - bottomStartWeight, bottomStartWeight);
        container.setLayoutParams(bottomParams);
    }
}
