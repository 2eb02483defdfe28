/*
 * Animator listener that fades a scroll handle out. Alpha follows the animated value, and at
 * exactly 0 the handle is hidden and reset.
 */
package lambdas;

import android.animation.ValueAnimator;
import android.view.View;

import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.wps.WpsScrollHandle;

public final class FadeOutListener implements ValueAnimator.AnimatorUpdateListener {
    public final WpsScrollHandle handle;
    public FadeOutListener(WpsScrollHandle handle) {
        this.handle = handle;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (valueAnimator == null) {
            return;
        }
        float floatValue = (float) valueAnimator.getAnimatedValue();
        handle.setAlpha(floatValue);
        if (floatValue == 0) {
            handle.setVisibility(View.INVISIBLE);
            // Alpha is restored to 1 after hiding, so the handle is not left transparent the next
            // time it is made visible.
            handle.setAlpha(1);
            // animating is cleared only on this final update.
            handle.animating = false;
        }
    }
}
