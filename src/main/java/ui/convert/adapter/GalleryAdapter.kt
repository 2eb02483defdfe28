/*
 * Shows images as a grid of selectable thumbnails, optionally led by a camera tile, and mirrors
 * each item's selection state on its row. A full bind loads the thumbnail through Glide and then
 * applies the selection look. A payload bind only reapplies that look; ItemClickListener uses it
 * to refresh rows without reloading images. The selection itself lives in the presenter and
 * SelectionStore. The adapter checks the presenter's selected list against maxCount, and
 * selectMode decides between a numbered multi-pick look and a plain single-pick frame.
 */
package ui.convert.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.ClickDispatcher
import app.insets.setOnClickAction
import app.model2.SelectMode
import app.pagestate.ImageItem
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.signature.ObjectKey
import presenter.ConvertPresenter
import java.io.File
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFChooseActivity

class GalleryAdapter(
    val presenter: ConvertPresenter,
    val activityCallback: Img2PDFChooseActivity.ChooseActivityCallback
) : RecyclerView.Adapter<GalleryAdapter.BaseViewHolder2>() {

    companion object {
        private const val TYPE_IMAGE = 0
        private const val TYPE_CAMERA = 1
    }

    /**
     * Rows in display order; position 0 may be the camera entry.
     */
    val items = ArrayList<ImageItem>()

    /**
     * Square thumbnail edge in pixels, set in init to width / 3 * 130 / 116 in integer math. For
     * example, 720 px gives 240 * 130 / 116 = 268. It stays 500 if the width is not positive or
     * reading it throws.
     */
    private var thumbSize = 500
    
    /** Maximum number of images that can be selected. */
    internal var maxCount = Int.MAX_VALUE
    
    var multiSelect = false
    
    /** Current selection mode of the gallery. */
    internal var selectMode: SelectMode? = null
    
    /** Payload passed with partial rebinds that only refresh the selection state. */
    // MainFactory kind 1's list (MainFactory is a mixed class over ad-SDK internals and stays out).
    val payloads: Lazy<ArrayList<*>> = lazy { arrayListOf("") }

    init {
        try {
            val context = ReaderApplication.getContext()
            val screenWidth = context.resources.displayMetrics.widthPixels
            if (screenWidth > 0) {
                thumbSize = (screenWidth / 3) * 130 / 116
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true when the number of currently selected images has reached the limit.
     */
    fun isLimitReached(): Boolean {
        // A missing selection list counts as zero. For example, 3 selected with maxCount 3 returns
        // true, which blocks a fourth pick.
        return (presenter.selectedItems.value?.size ?: 0) >= maxCount
    }

    /**
     * Updates the selection frame, index label and expand icon of a holder from the item's selection state.
     */
    fun updateItemState(item: ImageItem, holder: ItemViewHolder) {
        if (!item.selected) {
            // Hides the expand icon for unavailable items, so they cannot be previewed.
            holder.expandIcon.visibility = if (item.isUnavailable()) View.INVISIBLE else View.VISIBLE
            holder.selectFrame.isSelected = false
            holder.indexText.visibility = View.INVISIBLE
            return
        }

        // Any mode but SINGLE, null included, shows the item's selectIndex as its number.
        if (selectMode != SelectMode.SINGLE) {
            holder.expandIcon.visibility = View.INVISIBLE
            holder.selectFrame.isSelected = true
            holder.indexText.visibility = View.VISIBLE
            holder.indexText.text = item.selectIndex.toString()
        } else {
            // In single mode only the frame changes; the expand icon and index text stay as this
            // holder's last bind left them.
            holder.selectFrame.isSelected = true
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items.getOrNull(position)
        // Only an entry at position 0 that is flagged isCamera gets the camera tile; a flagged
        // entry elsewhere is drawn as an image.
        return if (position == 0 && item?.isCamera == true) {
            TYPE_CAMERA
        } else {
            TYPE_IMAGE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        val inflater = LayoutInflater.from(parent.context)
        val holder: BaseViewHolder2
        if (viewType == TYPE_CAMERA) {
            val view = inflater.inflate(R.layout.item_convert_gallery_camera, parent, false)
            holder = CameraViewHolder(view)
            // The camera tile shows no per-position data, so its click action is attached once at
            // creation.
            setOnClickAction({ ClickDispatcher(this, 2).invoke(it) }, view)
        } else {
            val view = inflater.inflate(R.layout.item_convert_gallery, parent, false)
            holder = ItemViewHolder(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // An empty payload list takes the full bind (thumbnail plus state) through super,
            // which calls the two-argument bind.
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        when(holder) {
            is ItemViewHolder -> {
                val item = items.getOrNull(position) ?: return
                // A payload bind only reapplies the selection look and starts no new image load.
                updateItemState(item, holder)
            }
        }
    }

    /**
     * Loads the thumbnail of the item and applies its selection state.
     */
    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        when(holder) {
            is CameraViewHolder -> {}
            is ItemViewHolder -> {
                val item = items.getOrNull(position) ?: return
                val context = holder.itemView.context
                
                // Smaller files are decoded with a higher priority.
                val fileSize = item.size
                val priority = when {
                    fileSize < 10 * 1024 * 1024 -> Priority.HIGH
                    fileSize > 50 * 1024 * 1024 -> Priority.LOW
                    else -> Priority.NORMAL
                }
                
                // Empty files are treated as failed loads.
                item.loadFailed = fileSize <= 0 || item.loadFailed
                // The progress frame is shown only when a real image load is about to start.
                holder.progressContainer.visibility = if (item.isUnavailable()) View.GONE else View.VISIBLE
                
                if (item.isUnavailable()) {
                    // Unavailable items get a fixed icon instead of their image, with no listener
                    // attached.
                    Glide.with(context)
                        .load(R.drawable.ic_convert_unavailable)
                        .into(holder.itemIcon)
                } else {
                    Glide.with(context)
                        .load(item.oriPath)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .priority(priority)
                        .override(thumbSize, thumbSize)
                        .signature(ObjectKey(File(item.oriPath ?: "").lastModified())) // File modification time invalidates cached thumbnails
                        .centerCrop()
                        .listener(ImageLoadListener2(holder, item))
                        .into(holder.itemIcon)
                }

                // Applied right after the load starts, so the selection look shows before the
                // image arrives.
                updateItemState(item, holder)
            }
        }
    }

    open inner class BaseViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class CameraViewHolder(view: View) : BaseViewHolder2(view)

    @SuppressLint("ClickableViewAccessibility")
    inner class ItemViewHolder(view: View) : BaseViewHolder2(view) {
        val selectFrame: AppCompatImageView = view.findViewById(R.id.selectFrameIv)
        val progressContainer: FrameLayout = view.findViewById(R.id.progressFl)
        val indexText: AppCompatTextView = view.findViewById(R.id.indexTv)
        val expandIcon: AppCompatImageView = view.findViewById(R.id.expandIv)
        val itemIcon: AppCompatImageView = view.findViewById(R.id.itemIconIv)
        var downX = 0f
        var downY = 0f

        init {
            // Attached once per holder; each listener gets the holder and reads its position when
            // the event fires.
            view.setOnClickListener(ItemClickListener(this, this@GalleryAdapter))
            view.setOnLongClickListener(ItemLongClickListener(this, this@GalleryAdapter))
            setOnClickAction(ItemPreviewListener(this, this@GalleryAdapter), expandIcon)
            view.setOnTouchListener(ItemTouchListener(this, this@GalleryAdapter))
        }
    }

    /** Shows [list] in place of the items (the chooser's strip of picks, SelectionCallback kind 1). */
    fun setItems(list: List<ImageItem>) {
        // Replaces every row and redraws all of them; each row's selection look comes from the
        // item's own flags.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
