/*
 * Moves a view from 30 pixels left of its place back to it as an animation runs.
 */
package ui.navrail;

import android.animation.ValueAnimator;
import android.view.View;

public final class TranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public TranslationUpdateListener(View view) {
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Fraction 0 gives -30, 0.5 gives -15 and 1 gives 0, so the view ends at its laid-out
        // position.
        this.view.setTranslationX((1.0f - valueAnimator.getAnimatedFraction()) * (-30.0f));
    }
}
