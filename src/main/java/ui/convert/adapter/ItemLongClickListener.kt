package ui.convert.adapter

import android.view.View

/** A long press on a gallery cell opens the image full screen, as its expand icon does. */
class ItemLongClickListener(
    private val viewHolder: GalleryAdapter.ItemViewHolder,
    private val adapter: GalleryAdapter
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        if (adapter.items.getOrNull(viewHolder.adapterPosition)?.isUnavailable() != false) return false
        ItemPreviewListener(viewHolder, adapter).invoke(view)
        return true
    }
}
