/*
 * Glide callback for ConfirmAdapter pages. When a row's image load ends, it hides the row's
 * progress frame and records the outcome in the entry's loadFailed flag. A failure also calls the
 * adapter listener's onListChanged. Both callbacks return false, so Glide still hands the result
 * or error to the target as usual.
 */
package ui.convert.adapter

import android.graphics.drawable.Drawable
import android.view.View
import app.pagestate.ImageItem
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener(
    private val holder: ConfirmAdapter.ImageViewHolder,
    private val item: ImageItem,
    private val adapter: ConfirmAdapter
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        holder.progressFl.visibility = View.GONE
        item.loadFailed = true
        holder.layoutPosition
        adapter.listener.onListChanged()
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        holder.progressFl.visibility = View.GONE
        item.loadFailed = false
        return false
    }
}
