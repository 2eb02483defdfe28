/*
 * Wraps an action so that it runs when an animation ends, but only if that animation was not
 * cancelled first.
 */
package app.recycle

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class CancelAwareListener(val action: () -> Any?) : AnimatorListenerAdapter() {
    var cancelled = false
    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }
    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) {
            action.invoke()
        }
    }
}
