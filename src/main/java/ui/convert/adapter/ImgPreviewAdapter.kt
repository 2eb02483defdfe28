package ui.convert.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.LazyValueSupplier
import app.key.LongKey
import app.util.LazyValue
import app.options.OptionClickListener
import app.pagestate.ImageItem
import app.ui2.ViewClickListener
import app.util.ListUtils
import com.bumptech.glide.Glide
import java.io.File
import pdf.reader.pdfviewer.pdfeditor.R

class ImgPreviewAdapter(val listener: ItemActionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val differ = LazyValue(LazyValueSupplier(1))
    val items = java.util.ArrayList<ImageItem>()

    var selectedPosition = -1

    var thumbSize = 0

    interface ItemActionListener {
        fun onItemSelected(item: ImageItem, position: Int)
        fun onItemRemoved(item: ImageItem, position: Int)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_convert_select_gallery, parent, false)
        return SelectViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as SelectViewHolder
        val item = ListUtils.getOrNull(position, items)
        if (item != null) {
            if (thumbSize == 0) {
                thumbSize = holder.imageView.resources.getDimensionPixelSize(R.dimen.dp_54)
            }
            // Fall back to a fixed size when the dimension resolves to nothing
            if (thumbSize <= 0) {
                thumbSize = 100
            }
            val imageView = holder.imageView
            Glide.with(imageView)
                .load(item.path)
                .signature(LongKey(File(item.path ?: "").lastModified()))
                .fitCenter()
                .override(thumbSize, thumbSize)
                .let {
                    it.listener(ThumbLoadListener(item))
                    it.into(imageView)
                }
            bindState(holder, item, position)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val holder = holder as SelectViewHolder
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val item = ListUtils.getOrNull(position, items)
            if (item != null) {
                bindState(holder, item, position)
            }
        }
    }

    private fun bindState(holder: SelectViewHolder, item: ImageItem, position: Int) {
        holder.removeView.visibility = if (item.checked) View.VISIBLE else View.GONE

        holder.coverView.visibility = if (item.checked) View.INVISIBLE else View.VISIBLE

        val resId = if (position == selectedPosition) {
            R.drawable.bg_convert_select_light_frame
        } else {
            R.drawable.bg_convert_select_frame
        }
        holder.frameView.setImageResource(resId)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: java.util.ArrayList<ImageItem>) {
        val items = this.items
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    inner class SelectViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: AppCompatImageView = itemView.findViewById(R.id.imgIv)
        val removeView: AppCompatImageView = itemView.findViewById(R.id.removeIv)
        val frameView: AppCompatImageView = itemView.findViewById(R.id.frameIv)
        val coverView: AppCompatImageView = itemView.findViewById(R.id.coverIv)

        init {
            removeView.setOnClickListener(OptionClickListener(this@ImgPreviewAdapter, this, 1))
            view.setOnClickListener(ViewClickListener(2, this, this@ImgPreviewAdapter))
        }
    }
}
