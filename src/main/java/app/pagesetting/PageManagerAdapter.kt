package app.pagesetting

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.cache.BitmapCache
import app.recycle.ThumbnailLoader
import app.thumbnail.Request
import java.lang.ref.WeakReference
import app.repository.PageRepository
import lib.editor.pdfeditor.ZjPDFCore
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * The page manager's grid: one cell a page, in the document's current order; a tap toggles the
 * page's selection.
 */
class PageManagerAdapter() : RecyclerView.Adapter<PageManagerAdapter.Holder>() {

    @JvmField
    var pdfCore: ZjPDFCore? = null

    @JvmField
    val items = ArrayList<BitmapCache>()

    class Holder(view: View) : PageViewHolder(view) {
        val number: TextView = view.findViewById(R.id.page_number)
        val thumb: AppCompatImageView = view.findViewById(R.id.page_thumb)
        /** Opens the page large (onPageClickListener). */
        val preview: View = view.findViewById(R.id.page_preview_open)
    }

    /** Sets count pages, numbered from 0. */
    fun setPages(count: Int) {
        items.clear()
        for (i in 0 until count) items.add(BitmapCache().also { it.index = i })
        notifyDataSetChanged()
    }

    fun moveItem(from: Int, to: Int) {
        if (from !in items.indices || to !in items.indices) return
        items.add(to, items.removeAt(from))
        renumber()
        notifyItemMoved(from, to)
        // The cells from..to show new numbers; a payload keeps a dragged cell's holder.
        notifyItemRangeChanged(minOf(from, to), Math.abs(from - to) + 1, "number")
    }

    fun insertItems(pages: List<BitmapCache>, start: Int) {
        items.addAll(start.coerceIn(0, items.size), pages)
        renumber()
        notifyDataSetChanged()
    }

    fun removeItems(indices: List<Int>) {
        for (index in indices.sortedDescending()) if (index in items.indices) items.removeAt(index)
        renumber()
        notifyDataSetChanged()
    }

    fun selectedIndices(): List<Int> = items.filter { it.selected }.map { it.index }

    private fun renumber() {
        items.forEachIndexed { i, page -> page.index = i }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_page_manager, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val page = items[position]
        holder.number.text = (position + 1).toString()
        // The page's image: kept once drawn, else drawn by ThumbnailLoader off the main thread.
        val drawn = page.currentBitmap?.get()
        if (drawn != null && !drawn.isRecycled) {
            // The tag of a drawing this cell asked for earlier goes, so that drawing no longer lands here.
            holder.thumb.tag = null
            holder.thumb.setImageBitmap(drawn)
        } else {
            val height = holder.itemView.resources.getDimensionPixelSize(R.dimen.dp_120)
            var tag: Any? = null
            ThumbnailLoader.loadThumbnail("", page, height * 3 / 4, height, holder.thumb, pdfCore, true, Request { loaded, bitmap ->
                if (bitmap == null) return@Request
                loaded.currentBitmap = WeakReference(bitmap)
                if (holder.thumb.tag == tag) holder.thumb.setImageBitmap(bitmap)
            })
            tag = holder.thumb.tag
        }
        holder.itemView.setBackgroundColor(if (page.selected) Color.rgb(0x90, 0xCA, 0xF9) else Color.WHITE)
        holder.itemView.setOnClickListener(app.print.ActionClickListener2(2, holder, this))
        // Only a grid whose pages open large (the page manager's) shows the control.
        holder.preview.visibility = if (onPageClickListener != null) View.VISIBLE else View.GONE
        holder.preview.setOnClickListener(app.debug.MultiClickListener(1, holder, this))
    }

    /** Each page's number follows its place (after pages are put in or taken out). */
    fun updateItemPositions() = renumber()

    fun getItem(position: Int): BitmapCache? = items.getOrNull(position)

    /** Told of a page whose cell's preview control is tapped (app.ixmeren.SubView sets a PageSettingInvoker; debug.MultiClickListener kind 1 calls it). */
    @JvmField
    var onPageClickListener: app.pagemanager.PageSettingInvoker? = null
    /** A page cell's holder (ActionClickListener2 kind 2 reads its position). */
    open class PageViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /** What a tap on a page does (ActionClickListener2 kind 2): a removed page's own step, or the page's. */
    interface Owner {
        fun onPageClick(page: BitmapCache)
        fun onRecycledPageClick(page: BitmapCache)
    }

    /** By default a tap toggles the page's selection. */
    @JvmField
    var owner: Owner = object : Owner {
        override fun onPageClick(page: BitmapCache) {
            if (page.selected) PageRepository.Selection.unselect(page)
            else PageRepository.Selection.selectPages(listOf(page))
            notifyItemChanged(items.indexOf(page))
        }

        override fun onRecycledPageClick(page: BitmapCache) = onPageClick(page)
    }

    /** The grid's listeners as the page manager's set-up hands them (SubView kind 12): a drag step, the page tap, the move, the load request. */
    @JvmField var moveCallback: Any? = null
    @JvmField var onItemMovedListener: app.pagemanager.OnPageMovedCallback? = null
    @JvmField var loadRequest: Runnable? = null

    /** An adapter over the given pages. */
    constructor(pages: List<app.cache.BitmapCache>) : this() {
        items.addAll(pages)
    }
}
