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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.cache.CacheManager
import app.pdffiles.FileItem
import app.support.PreviewTextLoader
import java.text.SimpleDateFormat
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.utils.DocumentHelper
import lib.editor.pdfeditor.PdfLoadTask

open class ChooserAdapter(val context: Context, val listener: ChooserListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ChooserListener {
        fun onCountChanged(count: Int)
    }

    init {
        AdHelpers.decodeString("", "")
        AdHelpers.decodeString("", "")
    }

    val items = ArrayList<FileItem>()
    val pdfList = ArrayList<FileItem>()
    val selectedIds = ArrayList<Long>()

    private var dateFormat: SimpleDateFormat? = null

    @SuppressLint("NotifyDataSetChanged")
    fun reloadItems() {
        val mutableList = ArrayList<FileItem>()

        selectedIds.clear()
        for (mergeItem in CacheManager.getBookmarks()) {
            selectedIds.add(mergeItem.fileId)
        }
        for (pdfEntity in pdfList) {
            if (!selectedIds.contains(pdfEntity.id)) {
                mutableList.add(pdfEntity)
            }
        }

        items.clear()
        for (item in CacheManager.getBookmarks()) {
            items.add(item.file)
        }
        items.addAll(mutableList)

        listener.onCountChanged(selectedIds.size)
        notifyDataSetChanged()

        recyclerView?.scrollToPosition(0)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        showLoading(false)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chooserViewHolder = holder as ChooserViewHolder

        items.getOrNull(position)?.let { pdfEntity ->
            val context = chooserViewHolder.itemView.context

            chooserViewHolder.nameView.text = AdHelpers.buildAdPath(pdfEntity)
            chooserViewHolder.favoriteIcon.visibility = if (pdfEntity.favorite == 1) View.VISIBLE else View.GONE
            chooserViewHolder.dateView.text = (dateFormat
                ?: SimpleDateFormat(
                    AdHelpers.decodeString("", ""),
                    this@ChooserAdapter.context.resources.configuration.locale
                ).also { dateFormat = it }).format(pdfEntity.date)

            PreviewTextLoader.loadTextAsync(
                position,
                pdfEntity.modified,
                {
                    chooserViewHolder.adapterPosition
                },
                this@ChooserAdapter.context,
                chooserViewHolder.sizeView,
                pdfEntity.path
            )
            DocumentHelper.ImageLoadCallback.loadThumbnail(chooserViewHolder.iconView, pdfEntity, false)

            val isSelected = selectedIds.contains(pdfEntity.id)
            val imageView = chooserViewHolder.checkIcon
            if (isSelected) {
                imageView.setImageResource(R.drawable.ic_home_selected)
                imageView.imageTintList = null
            } else {
                imageView.setImageResource(R.drawable.ic_home_unselected)
                imageView.imageTintList = ContextCompat.getColorStateList(context, R.color.colorEtTint)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_merge_pdf_chooser, parent, false)
        return ChooserViewHolder(view)
    }

    /** Set while a picked PDF is being loaded. */
    private var mLoading = false

    fun isLoading(): Boolean {
        return mLoading
    }

    fun showLoading(show: Boolean) {
        mLoading = show
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        this.recyclerView = null
        pendingTask?.cancel()
        pendingTask = null
    }

    @JvmField var pendingTask: PdfLoadTask<*, *, *>? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val chooserViewHolder = holder as ChooserViewHolder

        if (payloads.isEmpty()) {
            // 完整刷新
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // 局部刷新
            val context = chooserViewHolder.itemView.context

            items.getOrNull(position)?.let { pdfEntity ->
                val isSelected = selectedIds.contains(pdfEntity.id)
                val imageView = chooserViewHolder.checkIcon

                if (isSelected) {
                    imageView.setImageResource(R.drawable.ic_home_selected)
                    imageView.imageTintList = null
                } else {
                    imageView.setImageResource(R.drawable.ic_home_unselected)
                    imageView.imageTintList = ContextCompat.getColorStateList(context, R.color.colorEtTint)
                }
            }
        }
    }

    inner class ChooserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            AdHelpers.decodeString("", "")
        }

        private val root: ConstraintLayout = itemView.findViewById(R.id.root)
        val nameView: TextView = itemView.findViewById(R.id.item_name)
        val favoriteIcon: AppCompatImageView = itemView.findViewById(R.id.item_favorite_icon)
        val iconView: ImageView = itemView.findViewById(R.id.item_icon)
        val checkIcon: ImageView = itemView.findViewById(R.id.item_pdf_ck)
        val dateView: TextView = itemView.findViewById(R.id.item_date)
        val sizeView: TextView = itemView.findViewById(R.id.item_size)

        init {
            // a picked row is unpicked, another is checked and loaded (ActionClickListener kind 0)
            root.setOnClickListener(ActionClickListener(0, this, this@ChooserAdapter))
        }
    }
}
