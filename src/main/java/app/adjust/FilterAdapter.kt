package app.adjust

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filtertype.FilterType
import callbacks.FilterSelectedCallback
import com.bumptech.glide.RequestManager
import filter.FilterEffect
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * The filter bar of the image-adjust screen: one cell a filter, showing the current page under its
 * name; the filter of the current page is marked, and a tap hands the filter to [callback].
 */
class FilterAdapter(
    private val requestManager: RequestManager,
    val items: List<FilterEffect>,
    private val callback: FilterSelectedCallback
) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {

    /** The id of the preview request in flight (-1: none). */
    @JvmField
    var lastRequestId: Long = -1L

    /** The picture shown in every cell: the current page. */
    var previewPath: String? = null
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    var selectedPosition: Int = -1
        private set

    /** Marks the cell of the filter type (null or unlisted: none). */
    fun select(type: FilterType?) {
        val position = items.indexOfFirst { it.filterType == type }
        if (position == selectedPosition) return
        val old = selectedPosition
        selectedPosition = position
        if (old >= 0) notifyItemChanged(old)
        if (position >= 0) notifyItemChanged(position)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder =
        FilterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_filter_effect, parent, false))

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val effect = items[position]
        holder.name.text = effect.label
        holder.itemView.isSelected = position == selectedPosition
        previewPath?.let { requestManager.load(it).into(holder.thumb) }
        holder.itemView.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            select(items[at].filterType)
            callback.onFilterSelected(this, items[at])
        }
    }

    class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumb: ImageView = view.findViewById(R.id.filter_thumb_iv)
        val name: TextView = view.findViewById(R.id.filter_name_tv)
    }
}
