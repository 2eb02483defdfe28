package app.split2

import android.animation.ValueAnimator
import android.view.View

/** Moves the highlighted view up and down by up to [distance] pixels as the pulse animation runs. */
class PulseUpdateListener(val distance: Int, val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.translationY = (animation.animatedValue as Float) * distance
    }
}
