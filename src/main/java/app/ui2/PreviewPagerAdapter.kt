/*
 * Shows one page per row, each row filling the pager. setPages replaces the whole list. Each bind
 * either shows the page's kept bitmap, or clears the row, shows its spinner and asks
 * ThumbnailLoader to draw the page at pageWidth by pageHeight from pdfCore. A drawn bitmap is
 * stored weakly on the page, so later binds reuse it until it is collected or recycled.
 */
package app.ui2

import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.cache.BitmapCache
import app.recycle.ThumbnailLoader
import app.thumbnail.Request
import lib.editor.pdfeditor.ZjPDFCore
import java.lang.ref.WeakReference

/** A pager of whole pages: each page drawn from the engine at the pager's size and kept (previousBitmap) once drawn. */
class PreviewPagerAdapter : RecyclerView.Adapter<PreviewPagerAdapter.ViewHolder>() {

    val pages = ArrayList<BitmapCache>()
    var pdfCore: ZjPDFCore? = null
    /**
     * Zero means not set: the first holder created fills each one left at zero with the display's
     * size. To draw pages at another size, set both before the first layout.
     */
    @JvmField var pageWidth = 0
    @JvmField var pageHeight = 0

    /** A page: its image (photoView) over a progress spinner shown until the page is drawn. */
    class ViewHolder(root: android.widget.FrameLayout, val photoView: AppCompatImageView, val progressView: android.widget.ProgressBar) : RecyclerView.ViewHolder(root)

    fun setPages(items: List<BitmapCache>) {
        pages.clear()
        pages.addAll(items)
        notifyDataSetChanged()
    }

    /** The page was drawn already and its drawing is still held. */
    fun isCached(item: BitmapCache): Boolean = item.previousBitmap?.get()?.isRecycled == false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (pageWidth <= 0) pageWidth = parent.resources.displayMetrics.widthPixels
        if (pageHeight <= 0) pageHeight = parent.resources.displayMetrics.heightPixels
        val view = AppCompatImageView(parent.context)
        view.scaleType = ImageView.ScaleType.FIT_CENTER
        val root = android.widget.FrameLayout(parent.context)
        // Each row fills its parent, so one page shows at a time.
        root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.layoutParams = android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val progress = android.widget.ProgressBar(parent.context)
        root.addView(view)
        root.addView(progress, android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        return ViewHolder(root, view, progress)
    }

    override fun getItemCount(): Int = pages.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val page = pages[position]
        if (isCached(page)) {
            holder.photoView.setImageBitmap(page.previousBitmap?.get())
            holder.progressView.visibility = android.view.View.GONE
            return
        }
        // A reused holder may still show another page; clearing it keeps that old drawing from
        // appearing under the spinner.
        holder.photoView.setImageDrawable(null)
        holder.progressView.visibility = android.view.View.VISIBLE
        ThumbnailLoader.loadThumbnail("", page, pageWidth, pageHeight, holder.photoView, pdfCore, true, Request { loaded, bitmap ->
            if (bitmap == null) return@Request
            loaded.previousBitmap = WeakReference(bitmap)
            // The draw finishes later, and by then the holder may be bound to another page. Only a
            // holder still at this position takes the bitmap, while the page keeps it either way.
            if (holder.bindingAdapterPosition == position) {
                holder.photoView.setImageBitmap(bitmap)
                holder.progressView.visibility = android.view.View.GONE
            }
        })
    }

    /** The page at [position], null past the end (PdfOptionClickListener's last kind). */
    fun getItem(position: Int): BitmapCache? = pages.getOrNull(position)
}
