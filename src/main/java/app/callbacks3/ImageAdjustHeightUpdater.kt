/*
 * Animates the height of a constraint layout from the animator's value, growing it toward the
 * activity's panelHeight and making it visible once the value rises above zero.
 */
package app.callbacks3

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import ads.request.StringDecoder
import app.insets.isActivityAlive
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity

class ImageAdjustHeightUpdater(
    val layout: ConstraintLayout,
    val activity: ImageAdjustActivity
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Missing layout params throw before the activity-alive check, and params that are not
        // FrameLayout params fail at the cast.
        val params = layout.layoutParams
            ?: throw NullPointerException(StringDecoder.AdHelpers.decodeString("", ""))
        val frame = params as FrameLayout.LayoutParams
        if (!activity.isActivityAlive()) return
        // A non-Float animated value counts as 0; for example, panelHeight 400 at progress 0.25
        // gives a height of 100.
        val progress = (animator.animatedValue as? Float) ?: 0.0f
        frame.height = (activity.panelHeight * progress).toInt()
        if (progress > 0.0f && layout.visibility != View.VISIBLE) {
            layout.visibility = View.VISIBLE
        }
        layout.layoutParams = frame
    }
}
