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
        val helper = pager.mFakeDragger
        val scroller = helper.mScrollEventAdapter
        val wasDragging = scroller.mFakeDragging
        if (wasDragging) {
            val state = scroller.mScrollState
            if (state != 1 || wasDragging) {
                scroller.mFakeDragging = false
                scroller.updateScrollEventValues()
                val scrollerInst = scroller.mScrollValues
                val lastDist = scrollerInst.mOffsetPx
                if (lastDist == 0) {
                    val finalPos = scrollerInst.mPosition
                    if (finalPos != scroller.mDragStartPosition) {
                        scroller.dispatchSelected(finalPos)
                    }
                    scroller.dispatchStateChanged(0)
                    scroller.resetState()
                } else {
                    scroller.dispatchStateChanged(2)
                }
            }

            val tracker = helper.mVelocityTracker
            tracker.computeCurrentVelocity(1000, helper.mMaximumVelocity.toFloat())
            val velX = tracker.xVelocity.toInt()
            val velY = tracker.yVelocity.toInt()
            val flingDispatcher = helper.mRecyclerView
            if (!flingDispatcher.fling(velX, velY)) {
                val snapView = helper.mViewPager.mPagerSnapHelper.findSnapView(helper.mViewPager.mLayoutManager)
                if (snapView != null) {
                    val dir = helper.mViewPager.mPagerSnapHelper.calculateDistanceToFinalSnap(helper.mViewPager.mLayoutManager, snapView)
                    val dx = dir[0]
                    val dy = dir[1]
                    if (dx != 0 || dy != 0) {
                        helper.mViewPager.mRecyclerView.o0(dx, dy, null, false)
                    }
                }
            }
        }
        if (activity.pendingPage > 0 && activity.pendingPage != activity.pageAdapter().pages.size) {
            activity.binding().viewPager.setCurrentItem(activity.pendingPage, true)
            activity.pendingPage = 0
        }
        activity.updatePageInfo()
    }
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
