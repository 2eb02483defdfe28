/*
 * A list decoration that reserves a gap under each item, as tall as the divider, and paints the
 * divider into that gap inside the list's side padding.
 */
package operate

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Draws the drawable [divider] under every item but the last (the long image's page divider). */
open class AdImageView(context: Context) : RecyclerView.ItemDecoration() {
    @JvmField
    var divider: Drawable? = null

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider
        // With itemCount 5, positions 0 to 3 get a gap and 4 gets none. An unbound view reports
        // -1, which still counts as below the last position.
        if (d != null && parent.getChildAdapterPosition(view) < state.itemCount - 1) {
            outRect.set(0, 0, 0, d.intrinsicHeight)
        } else {
            // Without a divider no space is reserved, so items sit flush.
            outRect.setEmpty()
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) >= state.itemCount - 1) continue
            // The bounds start at the child's bottom and match the height that getItemOffsets
            // reserved.
            d.setBounds(parent.paddingLeft, child.bottom, parent.width - parent.paddingRight, child.bottom + d.intrinsicHeight)
            d.draw(c)
        }
    }
}
