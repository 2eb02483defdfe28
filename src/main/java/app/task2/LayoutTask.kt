/*
 * Fits a ViewPager2 to its current page. It finds the page view through the pager's first child, a
 * RecyclerView, measures the page at the pager's exact width with unbounded height, and requests
 * layout only when the height differs.
 */
package app.task2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dialog2.MoreToolsDialog

/** Kind 8 (MoreToolsDialog.updateIndicator): the tools sheet's pager takes the height of the page it shows. */
class LayoutTask(val kind: Int, val target: Any?, val view: View) : Runnable {
    override fun run() {
        val dialog = target as MoreToolsDialog
        if (!dialog.isActiveAndAttached()) return
        val pager = view as ViewPager2
        // A missing layout manager or page view ends the run without changing anything.
        val page = ((pager.getChildAt(0) as RecyclerView).layoutManager ?: return).findViewByPosition(pager.currentItem) ?: return
        page.measure(View.MeasureSpec.makeMeasureSpec(pager.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        if (pager.layoutParams.height != page.measuredHeight) {
            pager.layoutParams.height = page.measuredHeight
            pager.requestLayout()
        }
    }
}
