/*
 * Slides a view in horizontally when it turns from GONE to VISIBLE. Both capture methods record
 * the view's visibility under the same key, and createAnimator compares the two recorded values.
 */
package ui.navrail;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

public final class NavigationRailVisibilityTransition extends Transition {

    @Override // androidx.transition.Transition
    public final void captureStartValues(TransitionValues startValues) {
        startValues.values.put("NavigationRailLabelVisibility", Integer.valueOf(startValues.view.getVisibility()));
    }

    @Override // androidx.transition.Transition
    public final void captureEndValues(TransitionValues endValues) {
        endValues.values.put("NavigationRailLabelVisibility", Integer.valueOf(endValues.view.getVisibility()));
    }

    @Override // androidx.transition.Transition
    public final Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        // Only a start of 8 (View.GONE) and an end of 0 (View.VISIBLE) give an animator; any other
        // pair, or a missing value, returns null so nothing animates.
        if (startValues == null || endValues == null || startValues.values.get("NavigationRailLabelVisibility") == null || endValues.values.get("NavigationRailLabelVisibility") == null || ((Integer) startValues.values.get("NavigationRailLabelVisibility")).intValue() != 8 || ((Integer) endValues.values.get("NavigationRailLabelVisibility")).intValue() != 0) {
            return null;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // The animator's 0-to-1 fraction drives the end view's translation through
        // TranslationUpdateListener.
        animator.addUpdateListener(new TranslationUpdateListener(endValues.view));
        return animator;
    }
}
