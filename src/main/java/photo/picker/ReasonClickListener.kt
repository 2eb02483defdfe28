package photo.picker

import android.view.View

/** Ticks or unticks a reason, restyles its row and tells the host (the submit state may change). */
class ReasonClickListener(
    private val item: ReasonItem,
    private val adapter: ReasonAdapter,
    private val holder: ReasonAdapter.ReasonViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        item.selected = !item.selected
        adapter.bindReasonStyle(holder.titleView, item.selected)
        adapter.callback()
    }
}
