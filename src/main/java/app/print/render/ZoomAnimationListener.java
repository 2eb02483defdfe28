/*
 * Applies zoom animation frames to the page list for a page range. A frame is skipped when its
 * zoom differs from the last applied zoom by less than 0.01. The last applied value is kept in
 * PrintWord's animationStartZoom.
 */
package app.print.render;

import android.animation.ValueAnimator;

import com.google.android.spw.wp.control.PrintWord;

public final class ZoomAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int endPage;
    public final int startPage;
    public final PrintWord word;

    public ZoomAnimationListener(PrintWord printWord, int startPage, int endPage) {
        this.word = printWord;
        this.startPage = startPage;
        this.endPage = endPage;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        float lastZoom = this.word.animationStartZoom;
        // Skip frames whose zoom barely changed, except the final frame.
        if (lastZoom < 0.0f || Math.abs(floatValue - lastZoom) >= 0.01f
                || (valueAnimator.getAnimatedFraction() >= 1.0f && floatValue != lastZoom)) {
            this.word.pageList.applyZoom(true, this.startPage, floatValue, this.endPage);
            // Records the applied zoom so the next frame is compared against it.
            this.word.animationStartZoom = floatValue;
        }
    }
}
