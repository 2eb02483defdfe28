package app.ixmeren

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity

/** Lets the camera screen drop its intro animation once it has played. */
class CameraIntroAnimationListener(val activity: CameraActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.introAnimatorSet = null
    }
}
