package preview.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.insets.SystemBars
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity

class PreviewAnimatorListener(
    @JvmField val activity: WPSPreviewActivity,
    @JvmField val hideOnEnd: Boolean
) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        val animatedView = activity.animatedView
        if (animatedView != null) {
            animatedView.setLayerType(0, null)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        val activity = this.activity
        activity.isAnimating = false
        if (hideOnEnd) {
            SystemBars.setUseContentHeight(false, activity)
        }
        val animatedView = activity.animatedView
        if (animatedView != null) {
            animatedView.setLayerType(0, null)
        }
        val currentView = activity.animatedView
        if (currentView != null) {
            currentView.invalidate()
        }
    }
}
