/*
 * Animates the preview's surrounding chrome. Each frame scales the left, right and bottom spacers,
 * and optionally a top view and a side view, by the animator's current fraction. The content
 * layout's top margin eases the opposite way. Every full size is fixed at construction.
 */
package app.wps.listeners

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import app.insets.setHeight
import app.insets.setWidth
import pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p.WPSConvertPreviewActivity

class PreviewLayoutAnimator(
    private val activity: WPSConvertPreviewActivity,
    private val leftWidth: Int,
    private val rightWidth: Int,
    private val bottomWidth: Int,
    private val topOffset: Int,
    private val animateTop: Boolean,
    private val topView: View,
    private val topViewSize: Int,
    private val sideView: View?,
    private val sideViewBaseMargin: Int,
    private val sideViewVisible: Boolean,
    private val sideViewSize: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Each size is the fraction times its full value, truncated: a value of 0.5 with leftWidth
        // 101 gives 50.
        WPSConvertPreviewActivity.Companion.setViewSize(
            (leftWidth.toFloat() * animation.animatedValue as Float).toInt(),
            activity.leftSpaceView
        )
        WPSConvertPreviewActivity.Companion.setViewSize(
            (rightWidth.toFloat() * animation.animatedValue as Float).toInt(),
            activity.rightSpaceView
        )
        WPSConvertPreviewActivity.Companion.setViewSize(
            (bottomWidth.toFloat() * animation.animatedValue as Float).toInt(),
            activity.bottomSpaceView
        )
        if (topOffset > 0) {
            (activity.contentLayout?.getLayoutParams() as? ViewGroup.MarginLayoutParams)?.let { params ->
                val targetMargin = sideViewBaseMargin + ((1.0f - (animation.animatedValue as Float)) * topOffset).toInt()
                // Params are reassigned only on a real change, so unchanged frames request no
                // relayout.
                if (params.topMargin != targetMargin) {
                    params.topMargin = targetMargin
                    activity.contentLayout?.setLayoutParams(params)
                }
            }
        }
        if (animateTop) {
            setHeight((topViewSize.toFloat() * animation.animatedValue as Float).toInt(), topView)
            sideView?.let {
                // sideViewVisible picks the animated dimension: height when true, width when
                // false.
                if (sideViewVisible) {
                    setHeight((sideViewSize.toFloat() * animation.animatedValue as Float).toInt(), it)
                } else {
                    setWidth((sideViewSize.toFloat() * animation.animatedValue as Float).toInt(), it)
                }
            }
        }
    }
}
