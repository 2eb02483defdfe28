package app.callbacks3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity

/** The adjust panel's reveal (ImageAdjustRevealAnimator) ended: the screen's animation is done. */
class ImageAdjustRevealEndListener(val activity: ImageAdjustActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.animationFinished = true
    }
}
