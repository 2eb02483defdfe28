package app.ixmeren

import android.animation.ValueAnimator
import android.widget.LinearLayout
import app.insets.isActivityAlive
import app.insets.isRtlLayout
import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity

class PanelSlideAnimator(
    val activity: CameraActivity,
    val horizontal: Boolean,
    val panel: LinearLayout,
    val offset: Float,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        if (!activity.isActivityAlive()) return
        if (horizontal) {
            panel.translationX =
                panel.translationX * (animator.animatedValue as? Float ?: 0f)
            panel.translationY =
                panel.translationY * (animator.animatedValue as? Float ?: 0f)
        } else {
            if (activity.isRtlLayout()) {
                panel.translationX = panel.translationX + (
                        -offset - panel.translationX) * (animator.animatedValue as? Float ?: 0f
                )
            } else {
                panel.translationX = panel.translationX + (
                        offset - panel.translationX) * (animator.animatedValue as? Float ?: 0f
                )
            }
            panel.translationY = panel.translationY + (
                    offset - panel.translationY) * (animator.animatedValue as? Float ?: 0f
            )
        }
    }
}
