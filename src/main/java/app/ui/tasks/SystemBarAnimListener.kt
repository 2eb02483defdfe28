/*
 * Animates the system bars of the PDF conversion preview away. On each frame it reads the animated
 * fraction and moves the content and preview view up by that share of offset. It also shrinks the
 * status and navigation bar views to the remaining share of their measured size. The Ref holders
 * are shared with the code that created the listener. They cache each bar view and its size on the
 * first frame that finds it, so later frames reuse them. animatedValue must be a Float or the cast
 * throws.
 */
package app.ui.tasks

import android.animation.ValueAnimator
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.jvm.internal.Ref
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.feature.pdf2word.PDFConvertPreviewActivity
import app.insets.getNavigationSizeLiveData
import app.insets.getStatusSizeLiveData
import app.insets.isInMultiWindowState
import app.insets.setHeight
import app.insets.setWidth

/**
 * Moves the preview content and shrinks the status and navigation bar views as the animation runs.
 */
class SystemBarAnimListener(
    val activity: PDFConvertPreviewActivity,
    val offset: Int,
    val statusBarRef: Ref.ObjectRef<Any?>,
    val navBarRef: Ref.ObjectRef<Any?>,
    val statusBarHeightRef: Ref.IntRef,
    val navBarVerticalRef: Ref.BooleanRef,
    val navBarSizeRef: Ref.IntRef
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        val fraction = it.animatedValue as Float
        val remaining = 1 - fraction
        // With offset 200 and fraction 0.25, the content moves up 50 px while the bars keep 75% of
        // their size.
        val offset = (this@SystemBarAnimListener.offset * fraction).toInt()

        val activity = activity
        activity.offsetContent(-offset, (0 * remaining).toInt())

        activity.previewView?.let { view ->
            val margin = view.layoutParams as ViewGroup.MarginLayoutParams
            val point = activity.offsetPoint
            // With an offsetPoint, the margin also moves back down by point.y times fraction. For
            // example, base 100, offset 80, point.y 40 and fraction 0.5 give 100 - 40 + 20 = 80.
            if (point != null) {
                margin.topMargin = activity.baseTopMargin - offset + (point.y * fraction).toInt()
            } else {
                margin.topMargin = activity.baseTopMargin - offset
            }
            view.layoutParams = margin
        }

        val statusBarRef = statusBarRef
        // A lookup happens only while the ref is null. If the view is not found, element stays
        // null and the lookup repeats on the next frame.
        if (statusBarRef.element == null) {
            val statusBar = activity.findViewById<View>(R.id.status_bar_view)
            statusBarRef.element = statusBar
            if (statusBar != null) {
                statusBarHeightRef.element = statusBar.measuredHeight
            }
        }
        val navBarRef = navBarRef
        if (navBarRef.element == null) {
            val navBar = activity.findViewById<View>(R.id.navigation_bar_view)
            navBarRef.element = navBar
            if (navBar != null) {
                val layoutParams = navBar.layoutParams as FrameLayout.LayoutParams
                // A bottom-aligned navigation bar is sized by height, a side one by width.
                navBarVerticalRef.element = layoutParams.gravity == Gravity.BOTTOM
                if (navBarVerticalRef.element) {
                    navBarSizeRef.element = navBar.measuredHeight
                } else {
                    navBarSizeRef.element = navBar.measuredWidth
                }
            }
        }

        // Bars are resized only outside multi-window mode and only once the matching inset
        // LiveData holds a value. Each frame sets the size to cached size times remaining, so 60
        // px at fraction 0.75 becomes 15.
        val inMultiWindowState = isInMultiWindowState(activity)
        if (statusBarRef.element != null && getStatusSizeLiveData(activity).value != null && !inMultiWindowState) {
            setHeight((statusBarHeightRef.element * remaining).toInt(), statusBarRef.element as View)
        }
        if (navBarRef.element != null && getNavigationSizeLiveData(activity).value != null && !inMultiWindowState) {
            if (navBarVerticalRef.element) {
                setHeight((navBarSizeRef.element * remaining).toInt(), navBarRef.element as View)
            } else {
                setWidth((navBarSizeRef.element * remaining).toInt(), navBarRef.element as View)
            }
        }
    }
}
