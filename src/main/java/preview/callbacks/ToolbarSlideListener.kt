package preview.callbacks

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import app.insets.setHeight
import app.insets.setWidth
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity

/**
 * Animator update listener that moves and resizes several views of a
 * [WPSPreviewActivity] according to the animated fraction.
 */
class ToolbarSlideListener(
    /** Host activity containing the animated views. */
    val activity: WPSPreviewActivity,
    /** Offset applied to the activity's top bar, scaled by the fraction. */
    val topBarShift: Int,
    /** Offset applied to the activity's top bar shadow, scaled by the fraction. */
    val topBarShadowShift: Int,
    /** Offset applied to the activity's bottom bar, scaled by the fraction. */
    val bottomBarShift: Int,
    /** Extra top margin of the content view at the start; ignored when not positive. */
    val topMarginDelta: Int,
    /** Bottom offset at the start of the animation. */
    val bottomDelta: Int,
    /** When true, [iconView] and [secondIconView] are resized with the animation. */
    val animateIcons: Boolean,
    /** View whose height is updated when [animateIcons] is true. */
    val iconView: View?,
    /** Height applied to [iconView], scaled by the fraction. */
    val iconShift: Int,
    /** Optional second view resized when [animateIcons] is true. */
    val secondIconView: View?,
    /** Top margin of the content view at the end of the animation. */
    val topMarginBase: Int,
    /** true -> [secondIconView] is resized by height, false -> by width. */
    val useShowMode: Boolean,
    /** Size applied to [secondIconView], scaled by the fraction. */
    val secondIconShift: Int
) :
    ValueAnimator.AnimatorUpdateListener {
    /**
     * Bars move with the fraction, while the top margin and bottom offset shrink as it grows,
     * reaching topMarginBase and 0 at fraction 1.
     */
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val companion = WPSPreviewActivity.Companion
        val animatedValue = animator.getAnimatedValue() as Float
        WPSPreviewActivity.applyOffset((topBarShift * animatedValue).toInt(), activity.topBar)
        WPSPreviewActivity.applyOffset((topBarShadowShift * animatedValue).toInt(), activity.topBarShadow)
        WPSPreviewActivity.applyOffset((bottomBarShift * animatedValue).toInt(), activity.bottomBar)
        if (topMarginDelta > 0) {
            val layoutParams = (if (activity.contentView != null) activity.contentView!!.layoutParams else null)
            val margin =
                if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else null as ViewGroup.MarginLayoutParams?
            if (margin != null) {
                // For example base 10, delta 40, fraction 0.25 gives 10 + 30 = 40.
                val i = topMarginBase + ((1.0f - animatedValue) * topMarginDelta).toInt()
                // Layout params are only reapplied on change, which avoids a relayout on every
                // frame.
                if (margin.topMargin != i) {
                    margin.topMargin = i
                    if (activity.contentView != null) activity.contentView!!.setLayoutParams(margin)
                }
            }
        }
        activity.updateBottomOffset(((1.0f - animatedValue) * bottomDelta).toInt())
        if (animateIcons) {
            // Resize the icon views along with the animation
            iconView?.let { setHeight((iconShift * animatedValue).toInt(), it) }
            secondIconView?.run {
                if (useShowMode) setHeight((secondIconShift * animatedValue).toInt(), this)
                else setWidth((secondIconShift * animatedValue).toInt(), this)
            }
        }
    }
}
