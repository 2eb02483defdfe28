/*
 * Handles a tap on a gallery row and updates SelectionStore. The checks run in order: a selected
 * item is deselected; an unavailable item gets a toast; single mode replaces the pick; a reached
 * limit goes to the activity; otherwise the item is added. Because selected is checked first,
 * deselecting works even at the limit. Only the single-mode branch notifies rows itself, passing
 * the adapter's shared payload so they take the light payload bind.
 */
package ui.convert.adapter

import android.view.View
import app.model2.SelectMode
import app.pagestate.ImageItem
import app.support.ToastUtil
import gallery.selection.SelectionStore
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * Toggles the selection of a gallery item. In single selection mode the previous selection is replaced;
 * otherwise the activity is told when the selection limit is reached.
 */
class ItemClickListener(
    private val viewHolder: GalleryAdapter.ItemViewHolder,
    private val adapter: GalleryAdapter
) : View.OnClickListener {

    override fun onClick(view: View) {
        val position = viewHolder.adapterPosition
        val items = adapter.items
        // A holder with no adapter position yields -1 here, which getOrNull turns into null, so
        // the tap is ignored.
        val item = items.getOrNull(position)?:return

        val context = view.context
        if (item.selected) {
            SelectionStore.removeItem(item)
        } else if (item.isUnavailable()) {
            ToastUtil.showShortToast(context, context.getString(R.string.string_short_convert_cant_open))
        } else if (adapter.selectMode == SelectMode.SINGLE) {
            // Copies the current picks before setSingleItem replaces them. Their rows are notified
            // now but rebound on a later layout, after the store has changed.
            val oldItems: ArrayList<ImageItem> = ArrayList<ImageItem>().also {
                SelectionStore.items.value?.let { list -> it.addAll(list) }
            }
            val payloads = adapter.payloads
            oldItems.forEach { oldItem ->
				items.indexOf(oldItem).takeIf { it >= 0 }?.let {
                    adapter.notifyItemChanged(it, payloads.value)
                }
            }
            SelectionStore.setSingleItem(item)
            adapter.notifyItemChanged(position, payloads.value)
            return
        } else if (adapter.isLimitReached()) {
            adapter.activityCallback.onLimitReached()
        } else {
            SelectionStore.addItem(item)
        }
    }
}
