package app.insets

import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView

/** Scrolls the strip so the child (a colour swatch) sits in its middle. */
fun scrollToCenter(scroll: HorizontalScrollView, child: View?) {
    if (child == null) return
    scroll.smoothScrollTo(child.left + child.width / 2 - scroll.width / 2, 0)
}

/** Gives the view the same margin on all four sides (a swatch's ring: thin unselected, thick selected). */
fun setMargins2(margin: Int, view: View?) {
    val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(margin, margin, margin, margin)
    view.layoutParams = params
}
