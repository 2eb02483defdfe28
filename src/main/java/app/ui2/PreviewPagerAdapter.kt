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
    @JvmField var pageWidth = 0
    @JvmField var pageHeight = 0

    class ViewHolder(val imageView: AppCompatImageView) : RecyclerView.ViewHolder(imageView)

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
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.scaleType = ImageView.ScaleType.FIT_CENTER
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = pages.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val page = pages[position]
        if (isCached(page)) {
            holder.imageView.setImageBitmap(page.previousBitmap?.get())
            return
        }
        holder.imageView.setImageDrawable(null)
        ThumbnailLoader.loadThumbnail("", page, pageWidth, pageHeight, holder.imageView, pdfCore, true, Request { loaded, bitmap ->
            if (bitmap == null) return@Request
            loaded.previousBitmap = WeakReference(bitmap)
            if (holder.bindingAdapterPosition == position) holder.imageView.setImageBitmap(bitmap)
        })
    }

    /** The page at [position], null past the end (PdfOptionClickListener's last kind). */
    fun getItem(position: Int): BitmapCache? = pages.getOrNull(position)
}
