/*
 * Animator listener that drives a scroll handle's alpha from the animated value. When the fade
 * reaches full opacity, it marks the handle visible and clears its animating flag.
 */
package lambdas;

import android.animation.ValueAnimator;
import android.view.View;

import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.wps.WpsScrollHandle;

public final class FadeInListener implements ValueAnimator.AnimatorUpdateListener {
    public final WpsScrollHandle handle;
    public FadeInListener(WpsScrollHandle handle) {
        this.handle = handle;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (valueAnimator == null) {
            return;
        }
        float floatValue = (float) valueAnimator.getAnimatedValue();
        handle.setAlpha(floatValue);
        // The comparison is exact, so the final state applies only on an update whose value is
        // exactly 1.
        if (floatValue == 1) {
            handle.setVisibility(View.VISIBLE);
            handle.animating = false;
        }
    }
}
