package app.print

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.filelist.FileListAdapter
import app.pdffiles.FileItem
import app.data.PdfHelper
import app.support.FileTypeUtil
import app.support.SnackbarUtils
import ads.request.StringDecoder
import com.bumptech.glide.Glide
import java.io.File
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils

class RecycleBinAdapter(
    val context2: Context,
    val listener3: FileListAdapter.FileActionListener
) : FileListAdapter(context2, listener3) {

    companion object {
        init {
            StringDecoder.AdHelpers.decodeString("","")
        }
    }

    val items = ArrayList<FileItem>()

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        if (items.isEmpty()) return 1

        val item = items[position]
        val info = item.recycleItem
        return if (info != null && TextUtils.equals(info.extension, StringDecoder.AdHelpers.decodeString("",""))) {
                0
            } else {
                1
            }
    }

    override fun getFileList() = this.selectedFiles


    @SuppressLint("")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ItemViewHolder
        val item = items.getOrNull(position) ?: return
        itemHolder.title.text = ads.request.AdHelpers.buildAdPath(item)
        val remainingDays = SnackbarUtils.remainingDays(item.deleteTime)
        val text = if (remainingDays == 1) {
            context2.resources.getString(2131952855, StringDecoder.AdHelpers.decodeString("",""))
        } else {
            context2.resources.getString(2131952856, remainingDays.toString())
        }

        itemHolder.daysLeftView.text = text

        if (remainingDays <= 3) {
            itemHolder.daysLeftView.setTextColor(ContextCompat.getColor(context2, R.color.colorWrongTipTint))
        } else {
            itemHolder.daysLeftView.setTextColor(ContextCompat.getColor(context2, R.color.color_80_78869D))
        }

        val checkView = itemHolder.checkBox


        if (mode == 0) {
            checkView.visibility = View.VISIBLE
            if (selectedFiles.size > 0 && PdfHelper.containsEntity(selectedFiles, item)) {
                checkView.setImageResource(R.drawable.ic_home_selected)
                checkView.imageTintList = null
            } else {
                checkView.setImageResource(R.drawable.ic_home_unselected)
                checkView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context2, R.color.colorEtTint))
            }
        } else {
            checkView.visibility = View.GONE
        }

        val sizeTv = itemHolder.sizeView
        val imageView = itemHolder.icon
        val isPassword = item.hasPassword

        if (sizeTv != null) {
            sizeTv.text = FileUtils.formatFileSize(
                context2,
                item.size
            ).replace(Regex(StringDecoder.AdHelpers.decodeString("","")), "")
            val info = item.recycleItem
            info?.apply {
                val fileType = FileTypeUtil.getTypeFromExtension(extension)
                val suffix = extension
                if (fileType == 1) {
                    var path = info.thumbPath ?: ""
                    if (TextUtils.isEmpty(info.thumbPath) || !File(path).exists()) {
                        path = FileUtils.getThumbnailPath(context2, info.filePath)
                        if (TextUtils.isEmpty(path) || !File(path).exists()) {
                            path = ""
                        }
                    }

                    val placeholder = if (isPassword) R.drawable.ic_pwd_place_holder else R.drawable.ic_placeholder
                    if (path.isEmpty() || !File(path).exists()) {
                        Glide.with(context2).clear(imageView)
                        imageView.setImageResource(placeholder)
                    } else {
                        val request = Glide.with(context2)
                            .load(path)
                            .placeholder(ContextCompat.getDrawable(context2, placeholder))
                            .error(ContextCompat.getDrawable(context2, placeholder))
                        request.dontAnimate()
                        val builder = request.clone()
                        builder.listener(RequestCallback(0))
                        builder.into(imageView)
                    }
                } else {
                    Glide.with(context2).clear(imageView)
                    val lowercaseSuffix = StringDecoder.AdHelpers.decodeString("","").equals(suffix, ignoreCase = true)
                    //根据文件类型设置不同的默认图标
                    val whichDraw: Int = when (fileType) {
                        3 -> R.drawable.ic_filetype_word_more
                        4 -> if (lowercaseSuffix) {
                            R.drawable.ic_filetype_csv_more
                        } else {
                            R.drawable.ic_filetype_excel_more
                        }
                        5 -> R.drawable.ic_filetype_ppt_more
                        6 -> R.drawable.ic_filetype_txt_more
                        else -> R.drawable.ic_home_pdf_place_holder_icon
                    }
                    imageView.setImageResource(whichDraw)
                }
            }
        } else {
            val contentNum = itemHolder.countView
            if (contentNum != null) {
                contentNum.text = item.recycleItem?.childCount?.toString()
            }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun loadFiles() {
        if (items.size <= 0) return
        mode = 0
        val size = items.size
        StringDecoder.AdHelpers.decodeString("","")
        val selected = selectedFiles
        if (selected.size == size) {
            selected.clear()
        } else {
            selected.clear()
            selected.addAll(items)
        }
        listener3.onSelectionCleared()
        notifyDataSetChanged()
    }

    override fun setFiles(newFiles: ArrayList<FileItem>?) {
        items.clear()
        items.addAll(newFiles!!)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun clearSelection() {
        if (mode != 1) {
            selectedFiles.clear()
            mode = 1
            this.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showEmptyState() {
        mode = 0
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layoutId = if (viewType == 1) {
            R.layout.item_recycle_bin_choose
        } else {
            R.layout.item_recycle_bin_choose_folder
        }
        val view = LayoutInflater.from(context2).inflate(layoutId, parent, false)
        return ItemViewHolder(view)
    }

    inner class ItemViewHolder(view: View) : FileListAdapter.BaseViewHolder2(view) {
        val title = view.findViewById<View>(R.id.item_name) as TextView
        val icon = view.findViewById<View>(R.id.item_icon) as ImageView
        val checkBox = view.findViewById<View>(R.id.item_pdf_ck) as ImageView
        val sizeView = view.findViewById<TextView>(R.id.item_size)
        val countView = view.findViewById<TextView>(R.id.item_count)
        val daysLeftView = view.findViewById<View>(R.id.item_last_delete_days) as TextView

        init {
            val rootLayout = view.findViewById<View>(R.id.root) as ConstraintLayout
            rootLayout.setOnClickListener(
                ItemClickListener4(0, this, this@RecycleBinAdapter)
            )

            rootLayout.setOnLongClickListener(ItemLongClickListener(this, this@RecycleBinAdapter))
        }
    }

    /** Every row picked (the bin's select-all switch, app.callbacks3.DispatchFunction kind 0). */
    @SuppressLint("NotifyDataSetChanged")
    fun selectAll() {
        selectedFiles.clear()
        selectedFiles.addAll(items)
        notifyDataSetChanged()
    }

    fun selectedItems(): List<FileItem> = selectedFiles
    /** Shows [files] as the whole list (the choose screen's sort: ViewActionListener kind 1). */
    fun setAllItems(files: ArrayList<FileItem>) = setFiles(files)
}
