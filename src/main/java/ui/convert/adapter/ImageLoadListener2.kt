package ui.convert.adapter

import android.graphics.drawable.Drawable
import android.view.View
import app.glide.ImageRequestListener
import app.load.LoadException
import app.pagestate.ImageItem

class ImageLoadListener2(
    val holder: GalleryAdapter.BaseViewHolder2,
    val item: ImageItem
) : ImageRequestListener<Drawable> {
    override fun onResourceReady(resource: Drawable) {
        val holder = holder as GalleryAdapter.ItemViewHolder
        holder.progressContainer.visibility = View.GONE
        holder.expandIcon.visibility = if (item.checked) View.INVISIBLE else View.VISIBLE
        item.loadFailed = false
    }

    override fun onLoadFailed(e: LoadException?) {
        val holder = holder as GalleryAdapter.ItemViewHolder
        holder.progressContainer.visibility = View.GONE
        holder.expandIcon.visibility = View.INVISIBLE
        item.loadFailed = true
    }

}
