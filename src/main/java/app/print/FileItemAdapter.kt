/*
 * Shows FileItem rows in a RecyclerView and picks one of four row layouts from whether the list is
 * in recycle mode and whether the item is a folder. filterItems replaces the list, drops items the
 * host has already selected when in mode 1, puts folders ahead of files and then rebinds every
 * row. Binding fills in the name, size, date, icon and check state. selectMode decides which row
 * controls are shown. toggleSelection writes each choice into the host's search view model, and
 * bindSelectState reads it back from there. context is lateinit, so it must be set before any view
 * is created or bound.
 */
package app.print

import ads.request.StringDecoder
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.billing.coroutines.FileAccessChecker
import app.cache.ListMode
import app.entity.FileInfo
import app.pdffiles.FileItem
import app.search2.SelectionHost
import app.support.FileTypeUtil
import app.support.PreviewTextLoader
import app.support.SnackbarUtils
import app.ui2.PositionProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.utils.DocumentHelper
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class FileItemAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var context: Context
    /**
     * Only ListMode.RECYCLE changes behaviour: it switches the view types and the bind path and
     * skips access checks and view-model updates. Null and every other mode take the normal path.
     */
    var viewMode: ListMode? = null
    var items = ArrayList<FileItem>()
    var keyword: String? = null
    /**
     * Built lazily on the first non-recycle bind from an encoded pattern and the configuration
     * locale, then reused for every row.
     */
    var dateFormat: SimpleDateFormat? = null
    /**
     * 0 shows each row's more button. 1 toggles ids in the view model's add and remove sets. 2
     * keeps one chosen id in idLiveData.
     */
    var selectMode: Int = 0
    var highlightColor: Int = -1;
    @JvmField var listener: ItemListener? = null
    var host: SelectionHost? = null

    /**
     * onSelectionChanged is called at the end of toggleSelection with the current mode, and
     * onItemMenu is called from the row's more button.
     */
    interface ItemListener {
        fun onSelectionChanged(item: FileItem, selectMode: Int)
        fun onItemMenu(item: FileItem)
        fun onFileClick(item: FileItem)
    }

    // Not every item layout contains all of these views, so they are looked up without null checks.
     class FileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView = view.findViewById<TextView>(R.id.item_name)
        val root = view.findViewById<ConstraintLayout>(R.id.root)
        val favoriteIcon = view.findViewById<ImageView>(R.id.item_favorite_icon)
        val dateView = view.findViewById<TextView>(R.id.item_date)
        val sizeView = view.findViewById<TextView>(R.id.item_size)
        val checkIcon = view.findViewById<ImageView>(R.id.item_pdf_ck)
        val moreButton = view.findViewById<AppCompatImageView>(R.id.item_pdf_more)
        val iconView = view.findViewById<AppCompatImageView>(R.id.item_icon)
        val filesNumView = view.findViewById<AppCompatTextView>(R.id.item_files_num)
        val daysView = view.findViewById<TextView>(R.id.item_last_delete_days)
        val countView = view.findViewById<AppCompatTextView>(R.id.item_count)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun toggleSelection(item: FileItem) {
        // In recycle mode the access check and view-model writes are skipped, but the listener is
        // still told about the selection.
        if (ListMode.RECYCLE != this.viewMode) {
            if (!item.isFolder) {
                // A file the user cannot access is ignored completely: no state changes and no
                // listener call. Folders skip this check.
                if (!FileAccessChecker.hasAccess(this.context, item)) {
                    return
                }
            }
            val host = this.host
            if (this.selectMode == 1 && host != null) {
                val itemId = item.id
                val model = host.owner.searchViewModel
                // Ids already in historyKeys are toggled in removeIds and all others in addIds.
                // remove returning false means the id was absent, so it is added instead. Example:
                // tapping a new id 7 twice adds it to addIds and then removes it.
                if (model.historyKeys.contains(itemId)) {
                    val removeIds = model.removeIds
                    if (!removeIds.remove(itemId)) {
                        removeIds.add(itemId)
                    }
                } else {
                    val addIds = model.addIds
                    if (!addIds.remove(itemId)) {
                        addIds.add(itemId)
                    }
                }
                // A one-element list names the single row whose look changed, so observers can
                // refresh just that row.
                model.idListLiveData.setValue(java.util.ArrayList<Long?>().also { it.add(itemId) })
            }
            if (this.selectMode == 2 && host != null) {
                val id = item.id
                val model = host.owner.searchViewModel
                // The previous choice is read before it is overwritten, so both the old and new
                // ids go into idListLiveData and both rows can redraw. With no earlier choice,
                // only the new id is sent.
                val value = model.idLiveData.value
                model.idLiveData.value = id
                val oldIds = ArrayList<Long?>()
                if (value != null) {
                    oldIds.add(value)
                }
                oldIds.add(id)
                model.idListLiveData.setValue(oldIds)
            }
        }
        this.listener?.onSelectionChanged(item, this.selectMode)
    }

    /**
     * Sets only the row's selection controls from adapter state and the host view model. The
     * payload bind calls this on its own as a cheap refresh.
     */
    fun bindSelectState(holder: FileViewHolder, item: FileItem) {
        if (this.selectMode == 0) {
            holder.moreButton.visibility = View.VISIBLE
            holder.checkIcon.visibility = View.GONE
        } else {
            holder.moreButton.visibility = View.GONE
            holder.checkIcon.visibility = View.VISIBLE
        }

        if (this.selectMode == 1) {
            val host = this.host
            if (host != null) {
                // A row shows as checked when the host already selected it or it was toggled into
                // addIds, unless it is also in removeIds. removeIds overrides both.
                if (host.selectedIds().contains(item.id) || host.owner.searchViewModel.addIds.contains(item.id)) {
                    if (!host.owner.searchViewModel.removeIds.contains(item.id)) {
                        holder.checkIcon.setImageResource(R.drawable.ic_home_selected)
                        holder.checkIcon.imageTintList = null
                    } else {
                        holder.checkIcon.setImageResource(R.drawable.ic_home_unselected)
                        holder.checkIcon.imageTintList =
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    holder.itemView.context,
                                    R.color.colorNormalTint
                                )
                            )
                    }
                } else {
                    holder.checkIcon.setImageResource(R.drawable.ic_home_unselected)
                    holder.checkIcon.imageTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.colorNormalTint
                            )
                        )
                }
            } else {
                // With no host, nothing can be checked, so the unchecked tinted icon is shown.
                holder.checkIcon.setImageResource(R.drawable.ic_home_unselected)
                holder.checkIcon.imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.colorNormalTint
                        )
                    )
            }
        }

        if (this.selectMode == 2) {
            // Rows that are not chosen are made INVISIBLE rather than GONE, so they keep the check
            // icon's space.
            holder.checkIcon.foreground = null
            val host = this.host
            val value = if (host != null) host.owner.searchViewModel.idLiveData.value else null
            if (value != null && value == item.id) {
                holder.checkIcon.setImageResource(R.drawable.ic_check_open_pdf)
                holder.checkIcon.visibility = View.VISIBLE
            } else {
                holder.checkIcon.visibility = View.INVISIBLE
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // 1000: recycled folder, 1001: recycled file, 1003: folder, 1002: file
    override fun getItemViewType(position: Int): Int {
        // In recycle mode the bin entry's kind is compared with a fixed encoded value to pick the
        // folder type. An item with no bin entry is treated as a recycled file.
        val file = items[position]
        if (ListMode.RECYCLE == this.viewMode) {
            val recycleBin = file.recycleBin
            return if (recycleBin != null && TextUtils.equals(
                    recycleBin.kind,
                    StringDecoder.decodeString("P28EZAxy", "JrZjzrE2")
                )
            ) 1000 else 1001
        } else if (file.isFolder) {
            return 1003
        }
        return 1002
    }

    @SuppressLint("NotifyDataSetChanged")
    fun filterItems(keyword: String?, data: ArrayList<FileItem>) {
        // The caller's data list is changed in place: in mode 1, items the host already selected
        // are removed through the iterator, which avoids a concurrent modification error.
        this.keyword = keyword
        // items is cleared first, so empty data leaves an empty list, and notifyDataSetChanged
        // still runs.
        items.clear()
        if (!data.isEmpty()) {
            val host = this.host
            if (selectMode == 1 && host != null) {
                val itr: MutableIterator<*> = data.iterator()
                while (itr.hasNext()) {
                    if (host.selectedIds().contains((itr.next() as FileItem).id)) {
                        itr.remove()
                    }
                }
            }
            // Folders are listed before files
            val folders = ArrayList<FileItem>()
            val files = ArrayList<FileItem>()
            for (item in data) {
                // Within each group the order follows data.
                if (item.isFolder) folders.add(item) else files.add(item)
            }
            items.addAll(folders)
            items.addAll(files)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as FileViewHolder
        // A position outside items hides the row instead of throwing.
        if (position < items.size && position >= 0) {
            vh.itemView.visibility = View.VISIBLE
            var text: String
            val dataResId: Int
            val itemView = vh.itemView
            val nameView = vh.nameView
            val itemContext = itemView.context
            val item = items[position]

            val info: FileInfo? = item.info
            val sizeView = vh.sizeView
            // When info is present, the file count and total size of folderPath are computed by
            // FileUtils2 inside the bind call. Otherwise the size text is loaded asynchronously.
            if (info != null) {
                val filesNumView = vh.filesNumView
                if (filesNumView != null) {
                    filesNumView.text =
                        FileUtils2.fileCount((info.folderPath)).toString()
                }
                if(sizeView!=null){
                    sizeView.text =
                        FileUtils.formatSize(
                            itemContext,
                            FileUtils2.folderSize(
                                (info.folderPath)
                            )
                        )
                }
            } else if(sizeView!=null) {
                // The PositionProvider reads adapterPosition when it is called, not when the row
                // was bound, so it can differ from position once the holder has been reused.
                PreviewTextLoader.loadTextAsync(
                    position,
                    item.time,
                    PositionProvider {
                        vh.adapterPosition
                    },
                    context,
                    sizeView,
                    item.path
                )
            }

            val recycleMode = ListMode.RECYCLE == this.viewMode
            val imageView = vh.iconView
            if (recycleMode) {
                // A value of exactly 1 uses the singular string with a fixed argument, and any
                // other value uses the plural one. 3 days or fewer turns the text to the warning
                // colour: 3 does, 4 does not.
                val remainingDays: Int = SnackbarUtils.remainingDays(item.deleteTime)
                if (remainingDays == 1) {
                    text = itemContext.resources.getString(
                        R.string.operation_recycle_delete_file_days,
                        StringDecoder.decodeString("MQ==", "AWdLflvm")
                    )
                } else {
                    text = itemContext.resources.getString(
                        R.string.operation_recycle_delete_file_days2,
                        remainingDays.toString()
                    )
                }
                val daysView = vh.daysView
                daysView.text = text
                if (remainingDays <= 3) {
                    daysView.setTextColor(ContextCompat.getColor(itemContext, R.color.colorWrongTipTint))
                } else {
                    daysView.setTextColor(ContextCompat.getColor(itemContext, R.color.colorNormalText))
                }
                // Recycle rows never show the check icon.
                vh.checkIcon.visibility = View.GONE
                val recycleBin = item.recycleBin
                val isDir = recycleBin != null && TextUtils.equals(
                    recycleBin.kind,
                    StringDecoder.decodeString("P28EZAxy", "4PPBhGvX")
                )
                if(imageView!=null){
                    if (isDir) {
                        // recycleBin cannot be null here, because isDir is true only when it is
                        // non-null.
                        vh.countView.text = recycleBin!!.count.toString()
                    } else {
                        val binEntry = item.recycleBin
                        if (binEntry != null) {
                            // Type 1 entries show a thumbnail when thumbPath names an existing
                            // file, and otherwise a placeholder that differs for encrypted items.
                            // All other types get a fixed icon.
                            if(FileTypeUtil.getTypeFromExtension(
                                    binEntry.kind
                                )==1){
                                val thumbPath = binEntry.thumbPath
                                dataResId = if(item.encrypted) R.drawable.ic_pwd_place_holder else R.drawable.ic_placeholder
                                if (thumbPath != null && !TextUtils.isEmpty(thumbPath) && File(thumbPath).exists()) {
                                    Glide.with(context)
                                        .load(thumbPath).placeholder(
                                            ContextCompat.getDrawable(
                                                context,
                                                dataResId
                                            )
                                        )
                                        .error(
                                            ContextCompat.getDrawable(
                                                context,
                                                dataResId
                                            ))
                                        .dontAnimate()
                                        .clone()
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .into(imageView)
                                } else {
                                    imageView.setImageResource(dataResId)
                                }
                            }else{
                                // Clearing the Glide request first stops an earlier thumbnail load
                                // on a reused view from replacing the static icon set below.
                                Glide.with(context).clear(imageView)
                                val extension = binEntry.kind
                                val fileType: Int =
                                    FileTypeUtil.getTypeFromExtension(extension)
                                // The kind is compared case-insensitively with a fixed encoded
                                // value, and type 4 uses that result to choose between two icons.
                                val isCsv = StringDecoder.decodeString("OlNW", "YiwQtpzV").equals(
                                    extension,
                                    ignoreCase = true
                                )
                                imageView.setImageResource(
                                    when (fileType) {
                                        3 -> R.drawable.ic_filetype_word_more
                                        4 -> if (isCsv) R.drawable.ic_filetype_csv_more else R.drawable.ic_filetype_excel_more
                                        5 -> R.drawable.ic_filetype_ppt_more
                                        6 -> R.drawable.ic_filetype_txt_more
                                        else -> R.drawable.ic_home_pdf_place_holder_icon
                                    }
                                )
                            }
                        }
                    }
                }
            } else {
                bindSelectState(vh, item)
                val favoriteIcon = vh.favoriteIcon
                if(favoriteIcon!=null){
                    if (item.favorite == 1) {
                        favoriteIcon.visibility = View.VISIBLE
                    } else {
                        favoriteIcon.visibility = View.GONE
                    }
                }
                // The format is created only once, so a later locale change does not affect it.
                if (dateFormat == null) {
                    val format = StringDecoder.decodeString("fE0fZCYvM3k-eQ==", "Fsxd5wNM")
                    val configuration = context.getResources().getConfiguration()
                    dateFormat =
                        SimpleDateFormat(format, configuration.locale)
                }
                val dateView = vh.dateView
                if(dateView!=null){
                    dateView.text = dateFormat!!.format(item.dateMillis())
                }

                // The highlight is shown once. The flag is cleared straight away, so a later
                // rebind shows no highlight, and a task on the holder is posted to run 2200 ms
                // later.
                if (item.isHighlight) {
                    vh.itemView.setBackgroundResource(R.drawable.bg_highlight_item)
                    vh.itemView.postDelayed(ClearBackgroundTask(vh), 2200)
                    item.isHighlight = false
                } else {
                    // Removes any background left over from the holder's earlier row.
                    vh.itemView.background = null
                }
                // The more control opens the row's menu.
                vh.moreButton.setOnClickListener { listener?.onItemMenu(item) }

                if(imageView!=null){
                    DocumentHelper.loader.bindCover(imageView, item)
                }
            }

            try {
                // -1 means the colour has not been resolved yet. It is resolved on the first bind
                // and reused after that.
                if (highlightColor == -1) {
                    highlightColor = ContextCompat.getColor(itemContext, R.color.colorHighLightBg)
                }

                // Highlights the first match of the search keyword in the name
                val keyword = this.keyword!!
                val name = item.name
                text = StringDecoder.buildAdPath(item)
                val spannableString = SpannableString(text)
                // Example: keyword "ab" and name "XaBc" match at index 1, so characters 1 to 3 of
                // the shown text get the background and bold spans. A null keyword or any failure
                // falls through to the catch, which shows plain text.
                val length = keyword.lowercase(Locale.getDefault()).length
                if (name.lowercase(Locale.getDefault()).contains(keyword.lowercase(Locale.getDefault()))) {
                    val firstIndex = name.lowercase(Locale.getDefault()).indexOf(keyword.lowercase(Locale.getDefault()))
                    spannableString.setSpan(
                        BackgroundColorSpan(this.highlightColor),
                        firstIndex, firstIndex + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        firstIndex,
                        firstIndex + length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    nameView.text = spannableString
                } else {
                    nameView.text = text
                }
            } catch (e: Exception) {
                e.printStackTrace()
                nameView.text = StringDecoder.buildAdPath(item)
            }

            // This runs on every bind of every row, so saveRecent receives each item's path and
            // time whenever the row is bound.
            FileUtils.saveRecent(context, item.path, item.time)

            val rootView = vh.root
            // Click handling depends on the mode: mode 1 gets OptionClickListener with 0, and
            // every other mode gets ItemClickListener3. Both are set on each bind so they refer to
            // the current item.
            if (this.selectMode == 1) {
                rootView.setOnClickListener(OptionClickListener(0, this, item))
            } else {
                rootView.setOnClickListener(ItemClickListener3(this, item))
            }
        } else {
            vh.itemView.visibility = View.INVISIBLE
        }
    }

    /**
     * Maps each type from getItemViewType to a layout. Any other value, including 1002, uses the
     * plain file layout. This uses the adapter's context, which must already be set.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var file_item_layout = R.layout.item_pdf_file
        val layoutInflater = LayoutInflater.from(this.context)
        if (viewType == 1001) {
            val view = layoutInflater.inflate(R.layout.item_recycle_bin_choose, parent, false)
            return FileViewHolder(view)
        }
        if (viewType == 1000) {
            file_item_layout = R.layout.item_recycle_bin_choose_folder
            val view = layoutInflater.inflate(file_item_layout, parent, false)
            return FileViewHolder(view)
        }
        if (viewType == 1003) {
            file_item_layout = R.layout.item_folder_file
            val view = layoutInflater.inflate(file_item_layout, parent, false)
            return FileViewHolder(view)
        }
        val view = layoutInflater.inflate(R.layout.item_pdf_file, parent, false)
        return FileViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val vh = holder as FileViewHolder
        // Any payload triggers only bindSelectState. An empty payload list falls back to the full
        // bind through super.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(vh, position, payloads)
        } else if (position < items.size && position >= 0) {
            bindSelectState(vh, items[position])
        }
    }
}
