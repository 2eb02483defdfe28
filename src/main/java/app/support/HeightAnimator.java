/*
 * Animates a view's layout height between two values over 700 ms. HeightUpdateListener writes each
 * frame's value, HeightResetListener applies the target on cancel, and an optional caller listener
 * is also attached before the animator is started and returned.
 */
package app.support;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

public final class HeightAnimator {
    public static ValueAnimator animateHeight(View view, int fromHeight, int toHeight, AnimatorListenerAdapter animatorListener) {
        ValueAnimator animator = ValueAnimator.ofInt(fromHeight, toHeight);
        animator.addListener(new HeightResetListener(toHeight, view));
        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }
        animator.addUpdateListener(new HeightUpdateListener(view));
        animator.setDuration(700);
        animator.start();
        return animator;
    }
}
