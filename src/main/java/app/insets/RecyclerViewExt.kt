package app.insets

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Scrolls the list so that the item at position shows at its top (ScrollToPositionTask). */
fun RecyclerView.scrollToItem(position: Int) {
    val manager = layoutManager
    if (manager is LinearLayoutManager) manager.scrollToPositionWithOffset(position, 0) else scrollToPosition(position)
}
