package app.callbacks3

import android.animation.Animator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity

/**
 * Hides the adjust and crop panels once the animation ends.
 */
class ViewHidingListener(val activity: ImageAdjustActivity) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        activity.adjustPanel?.panelView?.visibility = View.GONE
        (activity.cropPanel?.container as ConstraintLayout?)?.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}
}
