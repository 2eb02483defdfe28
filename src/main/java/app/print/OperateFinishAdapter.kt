/*
 * Lists the items an operation produced, each with its name, parent path and cover, and lets the
 * user pick one with a check mark. A single item uses a header layout and shows no check mark.
 * With several items, selectedPosition marks the checked row and resets to 0 after each setItems.
 * A click moves selectedPosition and sends empty payloads for the old and new rows. The payload
 * bind handles these by updating only the check view.
 */
package app.print

import ads.request.StringDecoder
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pdffiles.FileItem
import ads.request.StringDecoder.EventContextCodec
import app.support.FileTypeUtil
import app.support.LogUtils2
import app.util.ListUtils
import app.key.LongKey
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.utils.DocumentHelper
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import androidx.core.content.ContextCompat
import java.io.File

class OperateFinishAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Index of the checked row in items. It is reset to 0 only by setItems and is never clamped
     * otherwise.
     */
    var selectedPosition = 0
    val logTag: String = OperateFinishAdapter::class.java.simpleName
    /**
     * Entries may be null. A null entry leaves the row's views exactly as the recycled holder had
     * them.
     */
    val items = ArrayList<FileItem?>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<FileItem?>) {
        this.selectedPosition = 0
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 when the list has exactly one item, otherwise 0, so every row shares the same
        // type.
        return if (this.items.size == 1) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val finishViewHolder = holder as FinishViewHolder
        val fileItem = ListUtils.getOrNull(position, items)
        if (fileItem != null) {
            try {
                val context: Context = finishViewHolder.itemView.context
                val filePath = fileItem.path
                       // The name is the text after the last separator and the path is the text
                       // before it. A path with no separator gives the whole path for both.
                       finishViewHolder.nameView.text = filePath.substringAfterLast(File.separator)
                   // The location label and the parent directory are filled into an encoded format
                   // pattern.
                   finishViewHolder.pathView.text = String.format(StringDecoder.decodeString("XHNSJXM=", "zibDyZzl"),
                       context.getString(R.string.file_yl_location), filePath.substringBeforeLast(File.separator)
                   )
                   val fileType: Int = FileTypeUtil.getFileType(fileItem)
                   val imageView = finishViewHolder.coverView
                   if (fileType == 1) {
                       var dataResId = R.drawable.ic_placeholder
                       if (fileItem.isEncrypted) {
                           dataResId = R.drawable.ic_pwd
                       }
                       // The file's last-modified time is used as the Glide signature, so a
                       // changed file gets a new cache key and its cover reloads instead of coming
                       // from the cache.
                       val signature = FileUtils.lastModified(filePath)
                       Glide.with(context)
                           .load(FileUtils.coverPath(context, filePath))
                           .signature(LongKey(signature))
                           .placeholder(ContextCompat.getDrawable(context, dataResId))
                           .error(ContextCompat.getDrawable(context, dataResId))
                           .dontAnimate()
                           .clone()
                           .priority(Priority.NORMAL)
                           .into(imageView)
                   } else {
                       DocumentHelper.loader.bindCoverWithPlaceholder(
                           imageView,
                           fileItem,
                           false
                       )
                   }
            } catch (e: Exception) {
                e.printStackTrace()
                val sb = StringBuilder()
                // A binding failure is logged under logTag with the exception message, and the
                // check view below is still set.
                val message = EventContextCodec.appendDecoded("XW9RZGJjJXYickhlPXILcnAg", "VlJaZHg5", e.message, sb)
                LogUtils2.logTagged(logTag, message)
            }
            // The check mark is hidden for a single item and only visible on the selected one
            var visibility = View.VISIBLE
            // A single item has no check mark at all, and in a longer list only the selected row
            // shows it.
            if (this.items.size == 1) {
                visibility = View.GONE
            } else if (this.selectedPosition != position) {
                visibility = View.INVISIBLE
            }
            finishViewHolder.checkView.visibility = visibility
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout follows the view type, which depends on list size, so a list that moves between
        // one item and several gets new views.
        val view = LayoutInflater.from(context)
            .inflate(
                if (viewType == 1) R.layout.item_operate_finish_header else R.layout.item_operate_finish,
                parent,
                false
            )
        return FinishViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val finishViewHolder = holder as FinishViewHolder
        if (payloads.isEmpty()) {
            super.onBindViewHolder(finishViewHolder, position, payloads)
        } else {
            // Follows the same visibility rule as the full bind, but touches only the check view.
            finishViewHolder.checkView.visibility =
                if (items.size == 1) View.GONE else if (selectedPosition == position) View.VISIBLE else View.INVISIBLE
        }
    }

    inner class FinishViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val coverView: ImageView
        val nameView: TextView
        val pathView: TextView
        val checkView: ImageView

        init {
            this.coverView = view.findViewById(R.id.pdf_cover)
            this.nameView = view.findViewById(R.id.pdf_name)
            this.pathView = view.findViewById(R.id.pdf_path)
            this.checkView = view.findViewById(R.id.check_iv)
            // The click listener is set once per holder, not on every bind.
            // A click moves the check mark.
            view.findViewById<View>(R.id.root).setOnClickListener {
                // bindingAdapterPosition is -1 when the holder has no valid position, and the
                // range check rejects that.
                val pos = bindingAdapterPosition
                if (pos >= 0 && pos < items.size) {
                    val oldPos = selectedPosition
                    if (oldPos != pos) {
                        selectedPosition = pos
                        notifyItemChanged(oldPos, "")
                    }
                    // The clicked row is refreshed even when it was already the checked one.
                    notifyItemChanged(pos, "")
                }
            }
        }
    }
}
