/*
 * Holds the tools sheet's views as @JvmField constructor properties, so Java reads each one as a
 * public final field. They are the ViewPager2 of pages, a container, label and indicator for each
 * of the two tabs, the annotRedDot view, a close icon, a divider and a horizontal scroll. Nothing
 * here links the pager to the tabs; the binding only stores references.
 */
package app.binding

import android.view.View
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

/** The viewer's tools sheet (dialog_preview_more_tools): the Tools and Annotate tabs over their pages, as MoreToolsDialog binds them. */
class MoreToolsBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val morePages: ViewPager2,
    @JvmField val annotContainer: ConstraintLayout,
    @JvmField val annotIndicator: View,
    @JvmField val annotRedDot: View,
    @JvmField val annotTv: TextView,
    @JvmField val closeIv: AppCompatImageView,
    @JvmField val divider: View,
    @JvmField val scroll: HorizontalScrollView,
    @JvmField val toolContainer: ConstraintLayout,
    @JvmField val toolIndicator: View,
    @JvmField val toolTv: TextView
) : ViewBinding {
    /**
     * Returns ConstraintLayout, narrower than ViewBinding's View, so callers get the root without
     * a cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
