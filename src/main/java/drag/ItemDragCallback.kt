package drag

import androidx.recyclerview.widget.RecyclerView

/** A list whose rows are put in order by dragging: told when a row is picked up, each step it moves, and when it is let go. */
interface ItemDragCallback {
    fun onItemSelected(viewHolder: RecyclerView.ViewHolder)

    fun moveItem(fromPosition: Int, toPosition: Int, viewHolder: RecyclerView.ViewHolder)

    fun onItemClear(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder)
}
