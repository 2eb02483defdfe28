package app.callbacks3

import android.animation.Animator
import android.view.View
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity

/** Shows the bars when the animation starts and marks it done when it ends or is cancelled. */
class ActivityFadeListener(
    val activity: ImageAdjustActivity
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        activity.animationFinished = false
        activity.binding().topBar.setAlpha(0f)
        activity.binding().topBar.visibility = View.VISIBLE
        activity.binding().bottomBar.setAlpha(0f)
        activity.binding().bottomBar.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        activity.animationFinished = true
        activity.onEnterAnimationDone()
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {
        activity.animationFinished = true
        activity.onEnterAnimationDone()
    }
}
