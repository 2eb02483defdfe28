package ui.convert.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import ads.request.StringDecoder.AdHelpers
import app.adjust.FilterClickListener
import app.cache.BitmapCache
import app.callbacks3.DefaultValueSupplier
import app.util.LazyValue
import app.print.ActionClickListener
import app.recycle.ThumbnailLoader
import app.ui2.PreviewPagerAdapter
import app.util.ListUtils
import com.bumptech.glide.Glide
import lib.editor.pdfeditor.ZjPDFCore
import pdf.reader.pdfviewer.pdfeditor.R
import ui.callbacks.CallbackAdapter

class ImageAdapter(val loader: PreviewPagerAdapter, val listener: PageActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val differ = LazyValue(DefaultValueSupplier(1))
    val pages = java.util.ArrayList<BitmapCache>()
    var selectedPage: BitmapCache? = null
    var pdfCore: ZjPDFCore? = null

    interface PageActionListener {
        fun onPageSelected(page: BitmapCache)
        fun onPageRemoved(page: BitmapCache)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_convert_select_gallery, parent, false)
        return PageViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return pages.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as PageViewHolder
        val item = ListUtils.getOrNull(position, pages)
        if (item != null) {
            bindState(holder, item)

            if (loader.isCached(item)) {
                val bitmap = item.previousBitmap?.get()
                if (bitmap != null) {
                    val imageView = holder.imageView
                    Glide.with(imageView).load(item.previousBitmap?.get()).into(imageView)
                    return
                }
            }
            ThumbnailLoader.loadThumbnail(
                AdHelpers.decodeString("", ""),
                item,
                loader.pageWidth,
                loader.pageHeight,
                holder.imageView,
                pdfCore,
                true,
                CallbackAdapter(2, holder, item)
            )
        }
    }

    private fun bindState(holder: PageViewHolder, item: BitmapCache) {
        holder.removeView.visibility = if (item.recycled) View.VISIBLE else View.GONE

        holder.coverView.visibility = if (item.recycled) View.INVISIBLE else View.VISIBLE

        val resId = if (selectedPage === item) {
            R.drawable.bg_convert_select_light_frame
        } else {
            R.drawable.bg_convert_select_frame
        }
        holder.frameView.setImageResource(resId)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val holder = holder as PageViewHolder
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val page = ListUtils.getOrNull(position, pages)
            if (page != null) {
                bindState(holder, page)
            }
        }
    }

    inner class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: AppCompatImageView = itemView.findViewById(R.id.imgIv)
        val removeView: AppCompatImageView = itemView.findViewById(R.id.removeIv)
        val frameView: AppCompatImageView = itemView.findViewById(R.id.frameIv)
        val coverView: AppCompatImageView = itemView.findViewById(R.id.coverIv)

        init {
            removeView.setOnClickListener(ActionClickListener(2, this@ImageAdapter, this))
            view.setOnClickListener(
                FilterClickListener(
                    1,
                    this,
                    this@ImageAdapter
                )
            )
        }
    }
}
