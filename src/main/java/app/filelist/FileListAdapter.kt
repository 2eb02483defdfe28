package app.filelist

import ads.request.StringDecoder.AdHelpers
import app.gate.FeatureGate
import app.filewatch.FileScanner
import app.icon.IconResolver
import app.pdf.actions.BaseDocumentActivity
import app.pdffiles.FileItem
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import app.support.DebouncedClickListener
import app.support.DraftFiles
import app.support.PreviewTextLoader
import app.ui2.PositionProvider
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.utils.DocumentHelper
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import java.io.File
import java.text.SimpleDateFormat

abstract class FileListAdapter(@JvmField val context: Context,
                               @JvmField val listener: FileActionListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField val files= arrayListOf<FileItem>();
    @JvmField var mode: Int=1
    @JvmField val selectedFiles= arrayListOf<FileItem>()
    var dateFormat: SimpleDateFormat? = null
    var layoutMode = LAYOUT_MODE_LIST;

    interface FileActionListener {
        fun onSelectionChanged(selectedFiles: ArrayList<FileItem>?, file: FileItem?)
        fun onLongPress()
        fun onSelectionCleared()
        fun onFileOpened(filePath: String, file: FileItem?)
        fun onMoreClicked(file: FileItem)
    }

    companion object {
        init {
            AdHelpers.decodeString("","")
            AdHelpers.decodeString("","")
            AdHelpers.decodeString("","")
            AdHelpers.decodeString("","")
            AdHelpers.decodeString("","")
            AdHelpers.decodeString("","")
            AdHelpers.decodeString("","")
        }

        val PAYLOAD_TOGGLE: Any = Any()
        private const val LAYOUT_MODE_LIST = 0
        private const val LAYOUT_MODE_GRID = 1
        private const val MODE_SELECTION = 0
        private const val MODE_DETAIL = 1
        private const val VIEW_TYPE_LIST = 100
        private const val VIEW_TYPE_GRID = 200
        private const val VIEW_TYPE_FOLDER = 101
        private const val VIEW_TYPE_FOLDER_GRID = 201

        fun getDimensionPixelSize(context: Context): Int {
            val displayMetrics = context.resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            val itemWidth = 4 * context.resources.getDimensionPixelSize(R.dimen.dp_146)
            val totalItemWidth = itemWidth + context.resources.getDimensionPixelSize(R.dimen.dp_50)
            return when {
                screenWidth > totalItemWidth -> 4
                else -> 3
            }
        }

        fun getItemSpacing(spanCount: Int, context: Context): Int {
            val configuration = context.resources.configuration
            return when {
                configuration.smallestScreenWidthDp <= 340 -> context.resources.getDimensionPixelSize(R.dimen.dp_4)
                spanCount >= 4 -> {
                    val screenWidth = context.resources.displayMetrics.widthPixels
                    val itemWidth = 4 * context.resources.getDimensionPixelSize(R.dimen.dp_146)
                    val totalSpacing = context.resources.getDimensionPixelSize(R.dimen.dp_40)
                    (screenWidth - itemWidth - totalSpacing) / 10
                }
                else -> context.resources.getDimensionPixelSize(R.dimen.dp_6)
            }
        }

        // The entity matching of app.data.PdfHelper (containsEntity, removeEntity, isSameEntity), a class
        // mixing many unrelated helpers that does not compile; file.source is the source's path here.
        fun isSameEntity(oldItem: FileItem, newItem: FileItem): Boolean = when {
            newItem.isExternal() -> oldItem.isExternal() && oldItem.path == newItem.path
            newItem.source != null && oldItem.source != null -> !oldItem.isExternal() && oldItem.source == newItem.source && oldItem.sourceIndex == newItem.sourceIndex
            oldItem.isExternal() -> false
            oldItem.id == 0L && newItem.id == 0L -> oldItem.path == newItem.path
            else -> oldItem.id == newItem.id && newItem.storageType == oldItem.storageType
        }

        fun containsEntity(holder: ArrayList<FileItem>, entity: FileItem): Boolean = holder.any { isSameEntity(it, entity) }

        fun removeEntity(head: ArrayList<FileItem>, entity: FileItem): Boolean {
            for (index in head.indices.reversed()) {
                if (isSameEntity(head[index], entity)) {
                    head.removeAt(index)
                    return true
                }
            }
            return false
        }

        fun bindHighlight(file: FileItem?, holder: BaseViewHolder2) {
            if (file == null) return

            try {
                  val scanner= FileScanner.instance
                // Nếu path đang được update → apply highlight
                if (scanner.currentPath != null &&
                    TextUtils.equals(file.path, scanner.currentPath)) {

                    var expire = scanner.lastUpdate
                    // Chưa có thời hạn → đặt thời hạn 2200 ms
                    if (expire == 0L) {
                        scanner.lastUpdate = System.currentTimeMillis() + 2200L
                        expire = scanner.lastUpdate
                    }
                    val remaining = expire - System.currentTimeMillis()

                    if (remaining > 0) {
                        // Bật highlight
                        holder.itemView.setBackgroundResource(R.drawable.bg_highlight_item)
                        // Tự tắt khi hết hạn (BackgroundTask kind 0)
                        val r: Runnable = BackgroundTask(0, holder, file)

                        // Remove any existing pending one first
                        holder.pendingHighlight?.let { holder.itemView.removeCallbacks(it) }
                        holder.pendingHighlight = r
                        holder.itemView.postDelayed(r, remaining)
                    } else {
                        // Hết hạn → clear hẳn
                        scanner.lastUpdate = 0L

                        scanner.currentPath = null
                        holder.itemView.background = null
                        file.highlighted = false
                    }
                } else {
                    // Item khác → bỏ highlight
                    holder.itemView.background = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    open fun formatDate(dateTextView: TextView, file: FileItem) {
        if (dateFormat == null) {
            dateFormat = SimpleDateFormat(AdHelpers.decodeString("", ""), context.resources.configuration.locale)
        }
        dateTextView.text = dateFormat?.format(file.date)
    }

    /**
     * Refreshes the selection state of all items without a full rebind,
     * using PAYLOAD_TOGGLE so only the selection UI changes.
     */
    fun refreshItems() {
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount, PAYLOAD_TOGGLE)
        }
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        val fvh = holder as BaseViewHolder2
        var handled = true
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                if (payload !== PAYLOAD_TOGGLE) {
                    handled = false
                    break
                }
            }
            if (handled) {
                if (updateSelection(fvh, position)) return
                // else fallback
            }
        }
        super.onBindViewHolder(fvh, position, payloads)
    }

    /**
     * Update only the selection-related UI for the given item.
     *
     * @param holder The ViewHolder for the item
     * @param position The adapter position to update
     * @return true if update was applied; false if holder or position is invalid
     */
    open fun updateSelection(holder: BaseViewHolder2?, position: Int): Boolean {
        if (holder is FileViewHolder && position in files.indices) {
            bindSelection(holder, files[position])
            return true
        }
        return false
    }

    override fun getItemViewType(position: Int): Int {
        if (files?.isNotEmpty() == true) {
            val file = files?.get(position)
            if (file?.isDirectory == true) {
                return if (layoutMode == LAYOUT_MODE_GRID) VIEW_TYPE_FOLDER_GRID else VIEW_TYPE_FOLDER
            } else {
                return if (layoutMode == LAYOUT_MODE_GRID) VIEW_TYPE_GRID else VIEW_TYPE_LIST
            }
        }
        return if (layoutMode == LAYOUT_MODE_GRID) VIEW_TYPE_GRID else VIEW_TYPE_LIST
    }

    override fun getItemCount(): Int = files?.size?:0;

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        val inflater = this.context
        val view = when (viewType) {
            VIEW_TYPE_LIST -> LayoutInflater.from(inflater).inflate(R.layout.item_pdf_file, parent, false)
            VIEW_TYPE_GRID -> LayoutInflater.from(inflater).inflate(R.layout.layout_grid_preview_pdf, parent, false)
            VIEW_TYPE_FOLDER ->   LayoutInflater.from(inflater).inflate(R.layout.item_folder_file, parent, false)
            VIEW_TYPE_FOLDER_GRID  -> LayoutInflater.from(inflater).inflate(R.layout.layout_grid_preview_file, parent, false)
            else -> LayoutInflater.from(inflater).inflate(R.layout.item_pdf_file, parent, false)
        }
        return FileViewHolder(view, viewType)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val fvh = holder as FileViewHolder
         if( position >= files.size || position<0){
             fvh.itemView.visibility = View.INVISIBLE
            return
        }
        fvh.itemView.visibility = View.VISIBLE
        val context = fvh.itemView.context
        val viewType = getItemViewType(position)
        val file = files[position]

        if (fvh.nameView != null) {
            if(viewType == VIEW_TYPE_LIST){
                fvh.nameView.text = file.loadDisplayName()
            }else{
                 fvh.nameView.text = file.title
            }
        }

        fvh.dateView?.let{formatDate(it,file) }

        bindSelection(fvh, file)

        if (viewType == VIEW_TYPE_FOLDER || viewType == VIEW_TYPE_FOLDER_GRID) {
            val info = file.info
            if (info != null) {
                fvh.filesNumView?.run {
                    text = FileUtils2.countItems(info.path).toString()
                    fvh.sizeView?.text = FileUtils.formatSize(context, FileUtils2.getSize(info.path))
                }
            }
        } else {
            fvh.sizeView?.let{PreviewTextLoader.loadTextAsync(position, file.modified, PositionProvider { fvh.adapterPosition },this.context,it,file.path) }

            fvh.newFlagView?.run {
                visibility=if (DraftFiles.isDraftSaved(file.path)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            bindHighlight(file, fvh)

            fvh.favoriteIcon?.visibility = if (file.favorite == 1) View.VISIBLE else View.GONE

            if (fvh.iconView != null) {
                val isGridMode = layoutMode == LAYOUT_MODE_GRID
                DocumentHelper.ImageLoadCallback.loadThumbnail(fvh.iconView, file, isGridMode)
            }
            if (fvh.pdfView != null) fvh.pdfView.setImageResource(IconResolver.getIconRes(file))
            DraftFiles.reportDraftSaved(this.context, file.path)
        }
    }

    /**
     * Updates the check icon and the "more" button based on the selection state.
     */
    fun bindSelection(holder: FileViewHolder, file: FileItem) {
        val check = holder.checkView ?: return
        if (mode != MODE_SELECTION) {
            // Outside selection mode, hide selection UI and show "more" menu
            check.visibility = View.GONE
            holder.moreButton?.visibility = View.VISIBLE
            return
        }

        // In selection mode, hide "more" menu and show the check box
        check.visibility = View.VISIBLE
        holder.moreButton?.visibility = View.GONE
        val isSelected = selectedFiles.let {
            !it.isEmpty() && containsEntity(it,file)
        }

        val drawableRes = if (isSelected) {R.drawable.ic_home_selected} else {R.drawable.ic_home_unselected}
        check.apply {
            setImageResource(drawableRes)
        }
    }

    abstract fun getFileList(): ArrayList<FileItem>
    abstract fun loadFiles()
    abstract fun clearSelection()
    abstract fun showEmptyState()
    open fun setFiles(newFiles: ArrayList<FileItem>?) {
        files.clear()
        files.addAll(newFiles!!)
        notifyDataSetChanged()
    }

    abstract class BaseViewHolder2(view: View) : RecyclerView.ViewHolder(view) {
        /** The highlight's pending clear (BackgroundTask kind 0), removed when the row is bound again. */
        var pendingHighlight: Runnable? = null
    }

    inner class FileViewHolder(itemView: View, viewType: Int) : BaseViewHolder2(itemView) {
        val favoriteIcon: AppCompatImageView?
        val nameView: TextView?
        val dateView: TextView?
        val sizeView: TextView?
        val moreButton: ImageView?
        val checkView: AppCompatImageView?
        val iconView: AppCompatImageView?
        val filesNumView: AppCompatTextView?
        val newFlagView: AppCompatImageView?
        val pdfView: ImageView?

        init {
            favoriteIcon = itemView.findViewById(R.id.item_favorite_icon)
            nameView = itemView.findViewById(R.id.item_name)
            dateView = itemView.findViewById(R.id.item_date)
            sizeView = itemView.findViewById(R.id.item_size)
            moreButton = itemView.findViewById(R.id.item_pdf_more)
            checkView = itemView.findViewById(R.id.item_pdf_ck)
            val icon = itemView.findViewById<AppCompatImageView>(R.id.item_icon)
            filesNumView = itemView.findViewById(R.id.item_files_num)
            newFlagView = itemView.findViewById(R.id.item_demo_file_new_flag)
            pdfView = itemView.findViewById(R.id.tv_pdf)
            pdfView?.let { imageView ->
                val density = itemView.resources.getDimension(R.dimen.dp_1)
                val layoutParams = imageView.layoutParams
                layoutParams.width = Math.round(22.5f * density)
                layoutParams.height = Math.round(13.5f * density)
                imageView.layoutParams = layoutParams
            }
            val mainContainer = itemView.findViewById<ConstraintLayout>(R.id.root)
            val reviews = itemView.findViewById<TextView>(R.id.tv_sort_by_title)
            // Folder grid layouts have no item_icon; they use iv_folder instead
            if (icon == null && viewType == VIEW_TYPE_FOLDER_GRID) {
                iconView = itemView.findViewById(R.id.iv_folder)
            } else {
                iconView = icon
            }
            mainContainer?.setOnClickListener {
                val position = adapterPosition
                if (position < 0 || position >= files.size) return@setOnClickListener
                val file = files[position] ?: return@setOnClickListener
                if (mode == MODE_DETAIL) {
                    listener?.takeIf { FeatureGate.isEnabled() }?.onFileOpened(file.path, file)

                    if(DraftFiles.isDraftSaved(file.path)){
                        val filePath= file.path
                        if (filePath != null && DraftFiles.isDraftFile(filePath)) {
                            AppPrefs.getInstance().removeDraftFileName(File(filePath).name)
                        }
                        notifyItemChanged(position)
                    }

                } else if (mode == MODE_SELECTION) {
                    if (!removeEntity(selectedFiles,file)) {
                        selectedFiles.add(file)
                    }
                    notifyItemChanged(position, PAYLOAD_TOGGLE)
                    listener?.onSelectionChanged(selectedFiles, file)
                }
            }
            mainContainer?.setOnLongClickListener {
                val position = adapterPosition
                if (position < 0 || position >= files!!.size) return@setOnLongClickListener false
                val file = files!![position] ?: return@setOnLongClickListener false
                if (!containsEntity(selectedFiles,file)) {
                    selectedFiles.add(file)
                }
                if (adapterPosition >= 0 && listener != null) {
                    if (mode == MODE_DETAIL) {
                        it.performHapticFeedback(1, 2)
                    }
                    listener.onLongPress()
                    return@setOnLongClickListener true
                }
                false
            }

            moreButton?.setOnClickListener(object : DebouncedClickListener(0) {
                override fun onSafeClick(v: View) {
                    val pos = adapterPosition
                    if (pos < 0 || pos >= files.size) return
                    val file = files[pos]
                    if (file != null && listener != null) {
                        if (file.isDirectory || (context as BaseDocumentActivity).checkFile(file)) {
                            listener.onMoreClicked(file)
                        }
                    }
                }
            })
        }
    }


    class FileItemState(file: FileItem) {
        @JvmField
        val path: String? = file.path
        val isDirectory: Boolean = file.isDirectory
        @JvmField
        val size: Long = file.size
        val modified: Long = file.modified
        val fileType: Int = file.fileType
        val status: Int = file.status
        val pages: Int = file.pages
        val title: String? = file.title
        // What ItemDiffCallback compares with a fresh item (the same FileItem fields).
        @JvmField
        val timestamp: Long = file.timestamp
        @JvmField
        val flags: Int = file.flags
        @JvmField
        val sourceType: Int = file.sourceType
        @JvmField
        val lockState: Int = file.lockState
        @JvmField
        val displayName: String? = file.displayName

        companion object {
            fun fromFiles(files: ArrayList<FileItem?>?): ArrayList<FileItemState?> {
                val list = ArrayList<FileItemState?>(if (files == null) 0 else files.size)
                if (files == null) return list
                for (f in files) {
                    list.add(if (f == null) null else FileItemState(f))
                }
                return list
            }
        }
    }


}
