package app.support

import android.animation.ValueAnimator

class SlideAnimationListener(
    private val fastScroller: FastScroller
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (fastScroller.handleView.isAttachedToWindow) {
            val animatedValue = animation.animatedValue as Float
            val rtl = fastScroller.rtl
            val handle = fastScroller.handleView
            handle.translationX = (if (rtl) -animatedValue else animatedValue) * handle.measuredWidth
        }
    }
}
