/*
 * Runs a two-phase view transition described by a TransitionPlan. First the hide views fade out,
 * and optionally shrink, over 120 ms. Then, after the next pre-draw, the show views fade in, slide
 * and grow over 200 ms in ShowStartRunnable. hide() either completes the whole plan at once,
 * running the start action, resetting views and running the end action, or it stores the plan in
 * pending and starts the hide set. pending, started, animator and cancelable hold the in-flight
 * state. This lets cancelAnimation() stop whichever phase is active, run the start action if it
 * has not run yet, and restore every view.
 */
package app.recycle

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import androidx.constraintlayout.widget.Group
import app.dispatch3.XmlTaskCallable
import androidx.core.view.OneShotPreDrawListener
import app.util.ListUtils

class FadeTransition {

    /**
     * A view to animate. distance is a vertical offset in dp, used only for show views. scaled
     * adds the 0.85 scale step.
     */
    class ViewEntry(
        val distance: Float,
        val view: View,
        val scaled: Boolean
    )

    class TransitionPlan {
        val hideViews = ArrayList<ViewEntry>()
        val showViews = ArrayList<ViewEntry>()
        var anchor: View? = null
        var startAction: Runnable? = null
        var endAction: Runnable? = null

        /**
         * A ConstraintLayout Group is expanded into its referenced views, looked up in the Group's
         * parent. Ids that are not found are skipped, and a Group without a ViewGroup parent adds
         * nothing. Duplicates are not filtered.
         */
        fun collectViews(into: ArrayList<ViewEntry>, view: View?, distance: Float, scaled: Boolean) {
            if (view == null) return
            if (view is Group) {
                val parent = view.parent as? ViewGroup ?: return
                for (id in view.referencedIds) {
                    parent.findViewById<View>(id)?.let {
                        into.add(ViewEntry(distance, it, scaled))
                    }
                }
            } else {
                into.add(ViewEntry(distance, view, scaled))
            }
        }

        fun addShowView(view: View?, distance: Float) = collectViews(showViews, view, distance, false)
        fun addShowViewScaled(view: View?, distance: Float) = collectViews(showViews, view, distance, true)
        fun addHideView(view: View?) = collectViews(hideViews, view, 0f, false)
        fun addHideViewScaled(view: View?) = collectViews(hideViews, view, 0f, true)
    }

    /**
     * A non-null value means a transition is in flight, so cancelAnimation() has work to do.
     */
    var pending: TransitionPlan? = null
    /**
     * Records whether startAction has already run for pending.
     */
    var started = false
    var animator: AnimatorSet? = null
    var cancelable: OneShotPreDrawListener? = null

    fun hide(plan: TransitionPlan, animate: Boolean) {
        cancelAnimation()
        // The plan completes synchronously, in the same start, reset, end order, in three cases:
        // when animation is off, when animators are disabled system-wide on API 26 and above, or
        // when the reference view is missing, detached or in an invisible window. The reference
        // view is the anchor, else the first hide view, else the first show view.
        if (!animate ||
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !ValueAnimator.areAnimatorsEnabled()) ||
            plan.run {
                val anchor = this.anchor
                var firstView = anchor
                if (firstView == null) {
                    firstView = ListUtils.firstOrNull(hideViews)?.view ?: ListUtils.firstOrNull(showViews)?.view
                }
                firstView == null || !firstView.isAttachedToWindow || firstView.windowVisibility != View.VISIBLE
            }) {
            plan.startAction?.run()
            resetPlan(plan)
            plan.endAction?.run()
            return
        }
        pending = plan
        started = false
        // The capacity allows three animators per entry: alpha, plus two scales when the entry is
        // scaled.
        val animators = ArrayList<Animator>(plan.hideViews.size * 3)

        var i = 0
        val len = plan.hideViews.size
        while (i < len) {
            val entry = plan.hideViews[i]
            val vi = entry.view
            animators.add(ObjectAnimator.ofFloat(vi, View.ALPHA, vi.alpha, 0f))
            if (entry.scaled) {
                animators.add(ObjectAnimator.ofFloat(vi, View.SCALE_X, vi.scaleX, 0.85f))
                animators.add(ObjectAnimator.ofFloat(vi, View.SCALE_Y, vi.scaleY, 0.85f))
            }
            i++
        }

        // With no hide views the code goes straight to the show phase, and pending stays set so
        // cancellation still works.
        if (animators.isEmpty()) {
            showWhenReady(plan)
            return
        }
        val set = AnimatorSet()
        set.playTogether(animators)
        set.setDuration(120)
        set.setInterpolator(easeInInterpolator)
        // The listener skips its action when cancelAnimation() cancels the set, so the next step
        // never follows a cancel.
        set.addListener(CancelAwareListener(XmlTaskCallable(1, this, plan)))
        animator = set
        set.start()
    }

    fun showWhenReady(plan: TransitionPlan) {
        val anchor = plan.anchor
        // The anchor's window y is captured before startAction runs, so ShowStartRunnable can
        // slide the anchor from this old position.
        val targetY = if (anchor != null) {
            val loc = IntArray(2)
            anchor.getLocationInWindow(loc)
            loc[1]
        } else 0
        // started is set so that cancelAnimation() does not run startAction a second time.
        plan.startAction?.run()
        started = true

        var i = 0
        var len = plan.hideViews.size
        while (i < len) {
            val entry = plan.hideViews[i]
            val vi = entry.view
            // Hide views get their full alpha and scale back at once, undoing the 0 and 0.85 left
            // by the hide phase.
            vi.alpha = 1f
            if (entry.scaled) {
                vi.scaleX = 1f
                vi.scaleY = 1f
            }
            i++
        }

        i = 0
        len = plan.showViews.size
        while (i < len) {
            val entry = plan.showViews[i]
            val vi = entry.view
            vi.alpha = 0f
            // For example, a distance of 16 at density 2 gives a translationY of 32 px, which the
            // show phase animates back to 0.
            vi.translationY = if (entry.distance != 0f) entry.distance * vi.resources.displayMetrics.density else 0f
            if (entry.scaled) {
                vi.scaleX = 0.85f
                vi.scaleY = 0.85f
            }
            i++
        }

        // The pre-draw listener needs a view to watch. With neither an anchor nor a show view, the
        // plan finishes immediately.
        val watch = anchor ?: ListUtils.firstOrNull(plan.showViews)?.view ?: run {
            finishWithoutAnimation(plan)
            return
        }
        // Waiting for pre-draw lets layout complete before positions are measured and the show
        // animators are built.
        cancelable = OneShotPreDrawListener.add(watch, ShowStartRunnable(this, anchor, targetY, plan))
    }

    fun cancelAnimation() {
        // pending is cleared before the cancel. Together with the listener's cancelled flag, this
        // keeps the cancelled set from finishing the plan again.
        val plan = pending ?: return
        pending = null
        cancelable?.removeListener()
        cancelable = null
        animator?.cancel()
        animator = null
        // Keeps startAction ahead of endAction even when the cancel comes during the hide phase.
        if (!started) {
            plan.startAction?.run()
            started = true
        }
        resetPlan(plan)
        plan.endAction?.run()
    }

    /**
     * Ends the show phase, or finishes when it cannot start, by clearing the state and restoring
     * views. cancelable and started are left as they are.
     */
    fun finishWithoutAnimation(plan: TransitionPlan) {
        animator = null
        pending = null
        resetPlan(plan)
        plan.endAction?.run()
    }

    companion object {
        @JvmField
        val easeOutInterpolator = PathInterpolator(0.2f, 0f, 0f, 1f)
        @JvmField
        val easeInInterpolator = PathInterpolator(0.4f, 0f, 1f, 1f)

        @JvmStatic
        fun resetView(v: View) {
            v.alpha = 1f
            v.translationY = 0f
            v.scaleX = 1f
            v.scaleY = 1f
        }

        @JvmStatic
        fun resetPlan(plan: TransitionPlan) {
            var i = 0
            var len = plan.hideViews.size
            while (i < len) {
                resetView(plan.hideViews[i].view)
                i++
            }
            i = 0
            len = plan.showViews.size
            while (i < len) {
                resetView(plan.showViews[i].view)
                i++
            }
            // The anchor is reset as well, because the show phase may have translated it.
            plan.anchor?.let(::resetView)
        }
    }
}
