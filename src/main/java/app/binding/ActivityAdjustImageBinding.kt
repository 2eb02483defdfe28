/*
 * Holds one reference per view of the image-adjust screen. The views are passed in through the
 * primary constructor, not looked up here, so the caller decides how each one is found. Every
 * property is a @JvmField, so Java callers read plain fields with no getters. Several entries are
 * ViewStubs: once a stub is inflated it leaves the tree, and its reference no longer points at a
 * view that is shown.
 */
package app.binding

import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

/** The image-adjust screen's views (activity_adjust_image), as DeferredTask2 kind 1 looks them up. */
class ActivityAdjustImageBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val backIv: AppCompatImageView,
    @JvmField val cropGuideVs: ViewStub,
    @JvmField val cropLayout: LinearLayout,
    @JvmField val cropToolsVs: ViewStub,
    @JvmField val currentNumInfoTv: TextView,
    @JvmField val filterSpace: Space,
    @JvmField val filtersLayout: LinearLayout,
    @JvmField val filtersToolsVs: ViewStub,
    @JvmField val indexLayout: LinearLayout,
    @JvmField val leftLayout: LinearLayout,
    @JvmField val nextIv: AppCompatImageView,
    @JvmField val previewTools: ConstraintLayout,
    @JvmField val previousIv: AppCompatImageView,
    @JvmField val retakeLayout: LinearLayout,
    @JvmField val saveIv: AppCompatTextView,
    @JvmField val swipeGuideVs: ViewStub,
    @JvmField val toolsCloseIv: AppCompatImageView,
    @JvmField val toolsConfirmIv: AppCompatImageView,
    @JvmField val toolsLayout: FrameLayout,
    @JvmField val topTools: FrameLayout,
    @JvmField val viewPager: ViewPager2
) : ViewBinding {
    /**
     * ViewBinding's root is the ConstraintLayout passed first; the override returns it typed as a
     * plain View.
     */
    override fun getRoot(): View = rootView
}
