/*
 * Takes a page drawn for the thumbnail grid: a null bitmap is ignored. Otherwise the bitmap is
 * kept weakly on the page's cache entry, the holder's spinner is hidden, and Glide loads the
 * bitmap into the thumbnail view.
 */
package app.ui2

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import app.cache.BitmapCache
import app.thumbnail.Request
import com.bumptech.glide.Glide
import java.lang.ref.WeakReference

/** PageThumbAdapter's thumbnail callback: keeps the drawn page and shows it in its holder. */
class AdImageView(
    val holder: PageThumbAdapter.PageViewHolder,
    val context: Context,
    val adapter: PageThumbAdapter,
    val thumb: BitmapCache
) : Request {
    override fun onLoaded(page: BitmapCache, bitmap: Bitmap?) {
        if (bitmap == null) return
        thumb.currentBitmap = WeakReference(bitmap)
        holder.progressContainer.visibility = View.GONE
        Glide.with(context).load(bitmap).into(holder.thumbImage)
    }
}
