/*
 * Sets the view's translationY to scale times the animated Float, only while the view is visible.
 * For example, scale 200 at value 0.25 gives 50 pixels.
 */
package preview.callbacks

import android.animation.ValueAnimator
import android.view.View
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity

class ViewTranslateUpdater(val scale: Int, val view: View?) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val companion = WPSPreviewActivity.Companion
        val animatedValue = animator.getAnimatedValue()
        if (animatedValue is Float && view!!.getVisibility() == View.VISIBLE) {
            view.setTranslationY(scale.toFloat() * ((animatedValue as Float).toFloat()))
        }
    }
}
