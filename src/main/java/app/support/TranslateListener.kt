package app.support

import android.animation.ValueAnimator
import android.view.View

class TranslateListener(@JvmField val distance: Int, @JvmField val view: View) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        val value = it.animatedValue as Float
        val y = distance * value
        view.translationY = y
    }
}
