package app.callbacks3

import android.animation.ValueAnimator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.insets.isActivityAlive
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity

class AdjustAnimationListener(
    val layout: ConstraintLayout,
    val activity: ImageAdjustActivity,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val params = layout.layoutParams as FrameLayout.LayoutParams
        if (activity.isActivityAlive()) {
            params.height =
                ((animation.animatedValue as? Float ?: 0f) * activity.panelHeight).toInt()
            layout.layoutParams = params
        }
    }
}
