package app.dialog2

import android.animation.ValueAnimator
import android.view.View

    class OffsetAnimatorListener(
        private val offsetY: Int,
        private val target: View,
    ) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(it: ValueAnimator) {
            val translationY = offsetY * (it.animatedValue as Float)
            target.translationY = translationY
        }
    }
