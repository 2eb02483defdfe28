/*
 * Shows the chosen images as a grid of numbered pages that can be dragged into a new order,
 * followed by one add tile. setNewData fills the list and appends the add entry, so the last
 * position is always the add tile. While a drag runs, moveItem swaps entries. When the drag ends,
 * onItemClear renumbers the entries and sends a payload rebind that rewrites the labels without
 * reloading thumbnails. Thumbnail loads report back through ImageLoadListener, which hides the
 * row's progress frame and, on failure, calls the listener.
 */
package ui.convert.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ads.request.StringDecoder
import app.font.ActionDispatcher
import app.insets.setOnClickAction
import app.pagestate.ImageItem
import app.print.ActionLongClickListener
import app.ui.tasks.DispatchRunnable
import app.ui2.RemoveClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import drag.ItemDragCallback
import gallery.selection.SelectionStore
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import java.util.Collections

class ConfirmAdapter(val listener: ConfirmListener) : RecyclerView.Adapter<ConfirmAdapter.BaseViewHolder2>(),
    ItemDragCallback {

    companion object {
        private const val TYPE_IMAGE = 0
        private const val TYPE_ADD = 1
    }

    /**
     * Holds the page entries plus the trailing add entry from setNewData, so its size is pages + 1
     * and getItemViewType reads the last index as the add tile.
     */
    val items = ArrayList<ImageItem>()
    /**
     * Edge in pixels of the square thumbnail asked of Glide. It stays 500 if the screen width is
     * not positive or reading it throws.
     */
    private var thumbSize = 500
    @JvmField
    var itemTouchHelper: ItemTouchHelper? = null
    /**
     * moveItem sets this and onItemSelected clears it. onItemClear renumbers only while it is
     * true.
     */
    private var isDragging = false
    /**
     * Set by moveItem and never cleared in this class, not even by setNewData. hasMoved therefore
     * tells whether any reorder happened over the adapter's life.
     */
    private var hasMoved = false

    init {
        try {
            val context = ReaderApplication.getAppContext()
            val screenWidth = context.resources.displayMetrics.widthPixels
            if (screenWidth > 0) {
                // Takes a third of the screen width and scales it by 130/116 in integer math. For
                // example, 1080 px gives 360 * 130 / 116 = 403.
                thumbSize = (screenWidth / 3) * 130 / 116
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(newData: List<ImageItem>) {
        items.clear()
        items.addAll(newData)
        // The appended entry is the add tile; whatever it holds, its index makes it an
        // AddViewHolder.
        items.add(ImageItem())
        notifyDataSetChanged()
    }

    fun getValidItems(): ArrayList<ImageItem> {
        // Keeps only entries whose source is non-null and has both a non-empty oriPath and path,
        // in list order. The result is a new list, so changing it leaves items untouched.
        return ArrayList<ImageItem>().also {
            for (item in items) {
                val source = item.source ?: continue
                if (TextUtils.isEmpty(source.oriPath) || TextUtils.isEmpty(source.path)) {
                    continue
                }
                it.add(item)
            }
        }
    }

    fun hasValidItems(): Boolean = getValidItems().isNotEmpty()

    fun hasMoved(): Boolean = hasMoved

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The last index is the add tile whatever its content, and every earlier index is a page.
        return if (position == items.size - 1) TYPE_ADD else TYPE_IMAGE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        val inflater = LayoutInflater.from(parent.context)
        val holder: BaseViewHolder2
        if (viewType == TYPE_ADD) {
            val view = inflater.inflate(R.layout.item_img_convert_pdf_confirm_add, parent, false)
            holder = AddViewHolder(view)
            // The add tile shows no per-position data, so its click handling is attached once at
            // creation rather than on each bind.
            setOnClickAction(ActionDispatcher(this, 6), view)
        } else {
            val view = inflater.inflate(R.layout.item_img_convert_pdf_confirm, parent, false)
            holder = ImageViewHolder(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        when(holder) {
            is AddViewHolder -> {}
            is ImageViewHolder -> {
                // A position past the list, or an entry without a source, leaves the row as it
                // was.
                val item = items.getOrNull(position) ?: return
                val source = item.source ?: return
                
                val context = holder.itemView.context
                val fileSize = source.size
                // Chooses a Glide priority from the size in bytes: under 10 MiB is HIGH, over 50
                // MiB is LOW, and 10–50 MiB inclusive is NORMAL. For example, a 20 MiB file gets
                // NORMAL.
                val priority = when {
                    fileSize < 10 * 1024 * 1024 -> Priority.HIGH
                    fileSize > 50 * 1024 * 1024 -> Priority.LOW
                    else -> Priority.NORMAL
                }
                
                // Made visible before each load; ImageLoadListener hides it on success or failure.
                holder.progressFl.visibility = View.VISIBLE
                
                Glide.with(context)
                    .load(source.path)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .priority(priority)
                    .override(thumbSize, thumbSize)
                    .centerCrop()
                    .listener(ImageLoadListener(holder, source, this))
                    .into(holder.pageIv)
                
                // The label comes from the adapter position, not the stored order, so it matches
                // what is on screen.
                updatePageIndex(holder, position)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int, payloads: MutableList<Any>) {
        // A bind with an empty payload list does the full rebind. Any payload only renews the page
        // label, which is what onItemClear sends.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            when(holder) {
                is ImageViewHolder -> updatePageIndex(holder, position)
            }
        }
    }

    fun updatePageIndex(holder: ImageViewHolder, position: Int) {
        // Page numbers are 1-based. Positions 0–8 become 1–9 formatted with the decoded pattern;
        // later positions use the plain number, so position 11 shows "12".
        val pageNum = position + 1
        holder.pageIndex.text = if (pageNum < 10) {
            String.format(StringDecoder.decodeString("SSVz", "6cRZG4Pv"), pageNum)
        } else {
            pageNum.toString()
        }
    }

    fun setItemTouchHelper(helper: ItemTouchHelper) {
        this.itemTouchHelper = helper
    }

    override fun moveItem(fromPosition: Int, toPosition: Int, viewHolder: RecyclerView.ViewHolder) {
        isDragging = true
        hasMoved = true
        // Adjacent swaps shift every entry between the two positions by one. For example, moving 1
        // to 3 swaps (1,2) and then (2,3): the dragged entry ends at 3, and the old entries at 2
        // and 3 move to 1 and 2.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(items, i, i + 1)
            }
        } else {
            // A move upward runs the other way; moving 3 to 1 swaps (3,2) and then (2,1).
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
        // Only the move is reported here; page labels stay stale until onItemClear refreshes them.
        notifyItemMoved(fromPosition, toPosition)
    }

    // Renumbers the pages once the drag ends; retried later while layout or animations are still running.
    override fun onItemClear(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // Runs only after a move in this drag; onItemSelected resets the flag when a row is
        // picked up.
        if (!isDragging) return
        // RecyclerView throws if notified while computing layout, so renumbering waits until both
        // layout and the item animator are idle.
        if (!recyclerView.isComputingLayout() && (recyclerView.itemAnimator?.isRunning() != true)) {
            // Sets orders to 1-based positions, the trailing add entry included, which gets
            // items.size.
            items.forEachIndexed { index, item ->
                item.setOrder(index + 1)
            }
            // The non-empty payload routes every row to the payload bind, which rewrites only the
            // page label.
            notifyItemRangeChanged(0, items.size, listOf(""))
            // Called only after every order has been rewritten.
            SelectionStore.sortSelectedItems()
        } else {
            // Posted to the RecyclerView's message queue, so the retry runs after the current work
            // returns instead of here.
            recyclerView.post(DispatchRunnable(this, 10))
        }
    }

    override fun onItemSelected(viewHolder: RecyclerView.ViewHolder) {
        this.isDragging = false
    }

    open inner class BaseViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class ImageViewHolder(view: View) : BaseViewHolder2(view) {
        val pageIv: AppCompatImageView = view.findViewById(R.id.pageIv)
        val pageIndex: AppCompatTextView = view.findViewById(R.id.pageIndex)
        val progressFl: FrameLayout = view.findViewById(R.id.progressFl)

        init {
            // Attached once per holder. The listeners get the holder itself rather than a
            // position, because a holder is rebound to other positions.
            view.findViewById<View>(R.id.removeIv).setOnClickListener(RemoveClickListener(2, this, this@ConfirmAdapter))
            view.setOnLongClickListener(ActionLongClickListener(1, this@ConfirmAdapter, this))
        }
    }

    inner class AddViewHolder(view: View) : BaseViewHolder2(view)

    /**
     * Implemented by the hosting screen; ImageLoadListener calls onListChanged when a page fails
     * to load.
     */
    interface ConfirmListener {
        fun onRemoveClicked(item: ImageItem)
        fun onAddClicked()
        fun onListChanged()
    }
}
