package app.dialog3

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.insets.BarLayoutState
import app.insets.getNavigationSizeLiveData
import app.insets.observeNavigationBarSize
import app.ui3.BaseActivity
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * The kind selects the branch: 0 expects a BaseBottomSheetDialog target, anything else a
 * BaseActivity.
 */
class LayoutChangeListener(private val target: Any, private val kind: Int) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (kind) {
            0 -> with(target as BaseBottomSheetDialog<*>) {
                // MATCH_PARENT stands in when behavior.f is set, so a full-height sheet still
                // compares against the measured height.
                val peekHeight =
                    if (behavior.f) ViewGroup.LayoutParams.MATCH_PARENT else behavior.e

                // Only reconfigures when the height changed, avoiding a relayout loop on every
                // layout pass.
                if (peekHeight != view.measuredHeight) {
                    behavior.J(view.measuredHeight)
                    configureBehavior()
                }
            }
            else -> {
                // Skips unmeasured views so a zero size is never published.
                if (view.measuredWidth == 0 || view.measuredHeight == 0) return

                // Throws if the view's parent is not a FrameLayout.
                val gravity = (view.layoutParams as FrameLayout.LayoutParams).gravity
                val activity = target as BaseActivity
                if (gravity == Gravity.BOTTOM) {
                    // Bottom bars are sized by height; an unchanged state is not re-posted.
                    val barLayoutState = activity.getNavigationSizeLiveData().d()
                    if (barLayoutState?.gravity == gravity && barLayoutState.height == view.measuredHeight) {
                        return
                    }
                }
                if (gravity != Gravity.BOTTOM) {
                    val barLayoutState = activity.getNavigationSizeLiveData().d()
                    // Side bars are sized by width instead of height.
                    if (barLayoutState?.gravity == gravity && barLayoutState.height == view.measuredWidth) {
                        return
                    }
                }
                // A non-positive size means the navigation bar view is not yet observed.
                if (activity.getNavigationSizeLiveData().b.d <= 0) {
                    val navigationView = activity.findViewById<View>(R.id.navigation_bar_view)
                    if (navigationView != null) {
                        activity.observeNavigationBarSize(navigationView)
                    }
                }
                // Publishes height for bottom gravity, width otherwise, plus the current
                // visibility.
                activity.getNavigationSizeLiveData().j(
                    BarLayoutState(
                        if (gravity == Gravity.BOTTOM) view.measuredHeight else view.measuredWidth,
                        gravity,
                        view.visibility,
                    )
                )
            }
        }
    }
}
