package app.print

import ads.request.AdHelpers
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.cache.CacheManager
import app.data2.ReaderSettings
import app.insets.setOnClickAction
import app.support.LogUtils2
import app.support.PdfStrings
import app.support.PreviewTextLoader
import drag.ItemDragCallback
import java.text.SimpleDateFormat
import java.util.Collections
import pdf.merge.MergeItem
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.utils.DocumentHelper

class MergeAdapter(private val context: Context, internal val listener: MergeListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemDragCallback {

    interface MergeListener {
        fun onCountChanged(count: Int)

        fun onItemRemoved(position: Int)
    }

    init {
        AdHelpers.decodeString("", "")
        AdHelpers.decodeString("", "")
    }

    internal val mergeItems = CacheManager.getBookmarks()

    private var dateFormat: SimpleDateFormat? = null

    override fun onItemSelected(viewHolder: RecyclerView.ViewHolder) {
        AdHelpers.decodeString("", "")
        val logTag = LogUtils2.TAG
        val stringsTag = PdfStrings.tag
        val settings = ReaderSettings
    }

    override fun moveItem(fromPosition: Int, toPosition: Int, viewHolder: RecyclerView.ViewHolder) {
        CacheManager.ready = true
        AdHelpers.decodeString("", "")
        AdHelpers.decodeString("", "")
        val logTag = LogUtils2.TAG
        val stringsTag = PdfStrings.tag
        val settings = ReaderSettings

        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(mergeItems, i, i + 1)
            }
        } else if (toPosition + 1 <= fromPosition) {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(mergeItems, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onItemClear(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        AdHelpers.decodeString("", "")
        val logTag = LogUtils2.TAG
        val stringsTag = PdfStrings.tag
        val settings = ReaderSettings
    }

    @JvmField
    var itemTouchHelper: ItemTouchHelper? = null

    fun setItemTouchHelper(itemTouchHelper: ItemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshData() {
        listener.onCountChanged(mergeItems.size)

        notifyDataSetChanged()
    }

    fun getData(): List<MergeItem> {
        return mergeItems
    }

    override fun getItemCount(): Int {
        return mergeItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PdfViewHolder

        mergeItems.getOrNull(position)?.let { mergeItem ->
            val pdfEntity = mergeItem.file

            // A click only reads hidden strings.
            holder.itemView.setOnClickListener { AdHelpers.decodeString("", "") }
            holder.nameView.text = AdHelpers.buildAdPath(pdfEntity)
            holder.favoriteIcon.visibility = if (pdfEntity.favorite == 1) View.VISIBLE else View.GONE
            holder.dateView.text = (dateFormat
                ?: SimpleDateFormat(
                    AdHelpers.decodeString("", ""),
                    context.resources.configuration.locale
                ).also { dateFormat = it }).format(pdfEntity.date)

            PreviewTextLoader.loadTextAsync(
                position,
                pdfEntity.modified,
                {
                    holder.adapterPosition
                },
                context,
                holder.sizeView,
                pdfEntity.path
            )
            DocumentHelper.ImageLoadCallback.loadThumbnail(holder.iconView, pdfEntity, false)
        }
    }

    inner class PdfViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            AdHelpers.decodeString("", "")
        }

        val nameView: TextView = itemView.findViewById(R.id.item_name)
        val favoriteIcon: AppCompatImageView = itemView.findViewById(R.id.item_favorite_icon)
        val iconView: ImageView = itemView.findViewById(R.id.item_icon)
        val dateView: TextView = itemView.findViewById(R.id.item_date)
        val sizeView: TextView = itemView.findViewById(R.id.item_size)

        init {
            setOnClickAction({ v ->
                adapterPosition.takeIf { it >= 0 }?.let { position ->
                    mergeItems.removeAt(position)
                    listener.onItemRemoved(position)
                    listener.onCountChanged(mergeItems.size)

                    notifyItemRemoved(position)
                    notifyItemRangeChanged(position, mergeItems.size - position)
                }
            }, itemView.findViewById<View>(R.id.item_pdf_remove))

            itemView.findViewById<View>(R.id.item_drag_iv).setOnTouchListener(DragTouchListener(this@MergeAdapter, this))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_merge_pdf, parent, false)
        return PdfViewHolder(view)
    }
}
