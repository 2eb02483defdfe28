package app.callbacks3

import android.animation.Animator
import androidx.viewpager2.widget.ViewPager2
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity

/**
 * When the animation ends, finishes a pending fake drag on the pager and settles it
 * on the nearest page, then moves to the pending page if one is set.
 */
class PagerSettleListener(
    val pager: ViewPager2,
    val activity: ImageAdjustActivity
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        // ViewPager2's own endFakeDrag, which the decompiler had inlined over its private fields
        if (pager.isFakeDragging) {
            pager.endFakeDrag()
        }
        if (activity.pendingPage > 0 && activity.pendingPage != activity.pageAdapter.itemCount) {
            activity.binding().viewPager.setCurrentItem(activity.pendingPage, true)
            activity.pendingPage = 0
        }
        activity.updatePageInfo()
    }
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
