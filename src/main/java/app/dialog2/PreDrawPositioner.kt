/*
 * Pre-draw listener that keeps the owner's tipView next to anchorView. On each frame it places the
 * tip above the anchor when there is room below the status bar; otherwise it moves the tip up so
 * that its bottom sits gapBelow above the anchor's bottom. It never cancels the draw.
 */
package app.dialog2

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class PreDrawPositioner(
    private val owner: PasswordDialog2,
    private val anchorView: View,
    private val anchorLocation: IntArray,
    private val parentView: ViewGroup,
    private val gapAbove: Int,
    private val gapBelow: Int
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        val tip = owner.tipView ?: return true
        val tipH = tip.height
        // Until both views have been measured and the anchor is attached, positions would be
        // meaningless, so the frame is skipped and drawn as is.
        if (tipH == 0 || anchorView.height == 0 || !anchorView.isAttachedToWindow) return true
        // anchorLocation is a caller-supplied array that is reused on every frame. Index 1 holds
        // the window y coordinate.
        anchorView.getLocationInWindow(anchorLocation)
        val aTop = anchorLocation[1]
        val aBottom = aTop + anchorView.height
        // When no insets are available, the status-bar offset is taken as 0.
        val parentTop = ViewCompat.getRootWindowInsets(parentView)
            ?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
        val spaceAbove = aTop - parentTop
        // Example: aTop=500, anchor height 100, tipH=120, gapAbove=10, gapBelow=10, status bar 60.
        // spaceAbove is 440, which is at least 130, so tipTop is 370. With aTop=150, spaceAbove is
        // 90, which is under 130, so tipTop is 250-10-120=120.
        val tipTop = if (spaceAbove >= tipH + gapAbove) {
            aTop - gapAbove - tipH
        } else {
            aBottom - gapBelow - tipH
        }
        val lp = tip.layoutParams as FrameLayout.LayoutParams
        // The layout params are reassigned only when the margin changes. Reassigning them requests
        // a new layout, and doing that on every pre-draw would cause a relayout each frame.
        if (lp.topMargin != tipTop) {
            lp.topMargin = tipTop
            tip.layoutParams = lp
        }
        // Returning true lets the current frame draw even when the margin has just changed.
        return true
    }
}
