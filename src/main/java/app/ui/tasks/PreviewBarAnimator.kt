/*
 * Applies one frame of an animation for PDFConvertPreviewActivity: the animator's Float value t
 * shifts the content up by distance times t and scales both bar placeholders to 1 minus t of their
 * reported size. Each frame reads the latest bar sizes from the insets LiveData; a bar whose value
 * is null is skipped, and in multi-window mode both bars are left as they are. The two Ref holders
 * are shared with the caller and filled on the first frame that finds each view, so later frames
 * reuse it.
 */
package app.ui.tasks

import android.animation.ValueAnimator
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.insets.getNavigationSizeLiveData
import app.insets.getStatusSizeLiveData
import app.insets.isInMultiWindowState
import app.insets.setHeight
import app.insets.setWidth
import kotlin.jvm.internal.Ref
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.feature.pdf2word.PDFConvertPreviewActivity

// Moves the preview content up while shrinking the status and navigation bar placeholders.
internal class PreviewBarAnimator(
    val activity: PDFConvertPreviewActivity,
    val distance: Int,
    val statusBarRef: Ref.ObjectRef<View?>,
    val navigationBarRef: Ref.ObjectRef<View?>
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        PDFConvertPreviewActivity.Companion
        val t = animator.animatedValue as Float
        val s = 1.0f - t
        val move = (distance * t).toInt()
        activity.applyOffset(-move, (0 * s).toInt())

        activity.contentContainer?.let { container ->
            val lp = container.layoutParams as ViewGroup.MarginLayoutParams
            // With baseTopMargin 100, distance 200 and t 0.5, move is 100, so the margin is 0, or
            // 20 if offsetPoint.y is 40.
            lp.topMargin = activity.offsetPoint?.let { point ->
                activity.baseTopMargin - move + (point.y * t).toInt()
            } ?: (activity.baseTopMargin - move)
            container.layoutParams = lp
        }

        if (statusBarRef.element == null) {
            statusBarRef.element = activity.findViewById(R.id.status_bar_view)
        }
        val isMultiWindow = isInMultiWindowState(activity)
        if (statusBarRef.element != null) {
            val state = getStatusSizeLiveData(activity).value
            if (state != null && !isMultiWindow) {
                val barView = statusBarRef.element!!
                // With height 72 and s 0.5 a visible bar becomes 36; any other visibility
                // collapses it to 0.
                if (state.visibility == View.VISIBLE) {
                    setHeight((state.height * s).toInt(), barView)
                } else {
                    setHeight(0, statusBarRef.element!!)
                }
            }
        }

        if (navigationBarRef.element == null) {
            navigationBarRef.element = activity.findViewById(R.id.navigation_bar_view)
        }
        val navView = navigationBarRef.element ?: return
        val nState = getNavigationSizeLiveData(activity).value ?: return
        if (!isMultiWindow && nState.visibility == View.VISIBLE) {
            val navParams = navView.layoutParams as FrameLayout.LayoutParams
            // A bar pinned to the bottom shrinks in height; any other gravity, such as a side bar,
            // gets its width set from the reported height.
            if (navParams.gravity == Gravity.BOTTOM) {
                setHeight((nState.height * s).toInt(), navView)
            } else {
                setWidth((nState.height * s).toInt(), navView)
            }
        }
    }
}
