/*
 * Runs on the pre-draw registered by showWhenReady and builds the 200 ms show phase. Show views
 * animate to full alpha, zero translation and full scale. The anchor slides from its old window
 * position to its new one. When the set ends uncancelled, the owner's finishWithoutAnimation
 * resets views and runs the end action.
 */
package app.recycle

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

class ShowStartRunnable(
    val owner: FadeTransition,
    val view: View?,
    val targetY: Int,
    val plan: FadeTransition.TransitionPlan
) : Runnable {
    override fun run() {
        // The one-shot listener has already removed itself, so the owner's handle is dropped.
        owner.cancelable = null
        if (view != null) {
            // Shift the anchor back to its previous window position so it can slide into place.
            val loc = IntArray(2)
            view.getLocationInWindow(loc)
            // For example, with a targetY of 300 and a current y of 180, translationY becomes 120
            // and then animates to 0.
            view.translationY = (targetY - loc[1]).toFloat()
        }
        val animators = ArrayList<Animator>(plan.showViews.size * 3 + 1)

        var i = 0
        val len = plan.showViews.size
        while (i < len) {
            val entry = plan.showViews[i]
            val vi = entry.view
            animators.add(ObjectAnimator.ofFloat(vi, View.ALPHA, vi.alpha, 1f))
            if (vi.translationY != 0f) {
                animators.add(ObjectAnimator.ofFloat(vi, View.TRANSLATION_Y, vi.translationY, 0f))
            }
            if (entry.scaled) {
                animators.add(ObjectAnimator.ofFloat(vi, View.SCALE_X, vi.scaleX, 1f))
                animators.add(ObjectAnimator.ofFloat(vi, View.SCALE_Y, vi.scaleY, 1f))
            }
            i++
        }

        val anchor = plan.anchor
        if (anchor != null && anchor.translationY != 0f) {
            animators.add(ObjectAnimator.ofFloat(anchor, View.TRANSLATION_Y, anchor.translationY, 0f))
        }

        // Each show view always adds an alpha animator, so the list is empty only when there are
        // no show views and the anchor did not move.
        if (animators.isEmpty()) {
            owner.finishWithoutAnimation(plan)
            return
        }
        val set = AnimatorSet()
        set.playTogether(animators)
        set.setDuration(200)
        set.setInterpolator(FadeTransition.easeOutInterpolator)
        set.addListener(CancelAwareListener { owner.finishWithoutAnimation(plan) })
        owner.animator = set
        set.start()
    }
}
