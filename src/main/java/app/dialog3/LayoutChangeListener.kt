/*
 * Handles layout changes in one of two modes chosen by kind. With kind 0, target is a
 * BaseBottomSheetDialog whose sheet peek height is kept equal to the view's measured height. Any
 * other kind treats target as a BaseActivity and publishes the view's bar size, gravity and
 * visibility to its navigationBarState.
 */
package app.dialog3

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.insets.BarLayoutState
import app.insets.navigationBarState
import app.insets.observeNavigationBarSize
import app.ui3.BaseActivity
import pdf.reader.pdfviewer.pdfeditor.R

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
                // The peek height reads MATCH_PARENT (PEEK_HEIGHT_AUTO) while it is automatic, so
                // an automatic peek height still compares against the measured height.
                val peekHeight = behavior.peekHeight

                // Writing only on change avoids resetting the behavior on every layout pass: a
                // view measured at 600 px with peek height 600 is left alone.
                if (peekHeight != view.measuredHeight) {
                    behavior.peekHeight = view.measuredHeight
                    configureBehavior()
                }
            }
            else -> {
                // A zero width or height publishes nothing.
                if (view.measuredWidth == 0 || view.measuredHeight == 0) return

                val gravity = (view.layoutParams as FrameLayout.LayoutParams).gravity
                val activity = target as BaseActivity
                // Bottom bars compare height and side bars compare width; a stored state with the
                // same gravity and size needs no update.
                if (gravity == Gravity.BOTTOM) {
                    val barLayoutState = activity.navigationBarState().value
                    if (barLayoutState?.gravity == gravity && barLayoutState.height == view.measuredHeight) {
                        return
                    }
                }
                if (gravity != Gravity.BOTTOM) {
                    val barLayoutState = activity.navigationBarState().value
                    if (barLayoutState?.gravity == gravity && barLayoutState.height == view.measuredWidth) {
                        return
                    }
                }
                // Size observation of the navigation bar view starts only while nothing observes
                // the state yet.
                if (!activity.navigationBarState().hasObservers()) {
                    val navigationView = activity.findViewById<View>(R.id.navigation_bar_view)
                    if (navigationView != null) {
                        activity.observeNavigationBarSize(navigationView)
                    }
                }
                activity.navigationBarState().value = (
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
