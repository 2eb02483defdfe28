package app.dialog2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import app.analytics2.TrackingHelper
import app.binding.FolderMoreMenuBinding
import app.dialog3.BaseBottomSheetDialog
import app.pdffiles.FileItem
import app.support.LogUtils
import app.views.ViewLookup as ViewBindingUtils
import ads.request.StringDecoder
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2

class FolderMoreMenuDialog(
    activity: FragmentActivity,
    val item: FileItem?,
    val listener: FolderActionListener?,
) : BaseBottomSheetDialog<FolderMoreMenuBinding>(activity) {

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): FolderMoreMenuBinding {
        val view = inflater.inflate(R.layout.layout_folder_more_menu_dialog, container, false)
        // 依次查找必需的子视图，缺失时抛出异常并给出资源名
        var id = R.id.cl_folder_header
        val folderHeader = ViewBindingUtils.findChildViewById(R.id.cl_folder_header, view) as ConstraintLayout?
        if (folderHeader != null) {
            id = R.id.item_files_num
            val filesNum = ViewBindingUtils.findChildViewById(R.id.item_files_num, view) as AppCompatTextView?
            if (filesNum != null) {
                id = R.id.item_size
                val size = ViewBindingUtils.findChildViewById(R.id.item_size, view) as AppCompatTextView?
                if (size != null) {
                    id = R.id.iv_folder
                    if ((ViewBindingUtils.findChildViewById(R.id.iv_folder, view) as AppCompatImageView?) != null) {
                        id = R.id.iv_more_arrow
                        if ((ViewBindingUtils.findChildViewById(R.id.iv_more_arrow, view) as AppCompatImageView?) != null) {
                            id = R.id.ll_desc
                            if ((ViewBindingUtils.findChildViewById(R.id.ll_desc, view) as LinearLayout?) != null) {
                                id = R.id.tv_folder_name
                                val folderName =
                                    ViewBindingUtils.findChildViewById(R.id.tv_folder_name, view) as AppCompatTextView?
                                if (folderName != null) {
                                    id = R.id.tv_more_menu_delete_folder
                                    val deleteFolder = ViewBindingUtils.findChildViewById(
                                        R.id.tv_more_menu_delete_folder,
                                        view
                                    ) as AppCompatTextView?
                                    if (deleteFolder != null) {
                                        id = R.id.tv_more_menu_move_folder
                                        val moveFolder = ViewBindingUtils.findChildViewById(
                                            R.id.tv_more_menu_move_folder,
                                            view
                                        ) as AppCompatTextView?
                                        if (moveFolder != null) {
                                            id = R.id.tv_more_menu_rename_folder
                                            val renameFolder = ViewBindingUtils.findChildViewById(
                                                R.id.tv_more_menu_rename_folder,
                                                view
                                            ) as AppCompatTextView?
                                            if (renameFolder != null) {
                                                return FolderMoreMenuBinding(
                                                    view as NestedScrollView,
                                                    folderHeader,
                                                    filesNum,
                                                    size,
                                                    folderName,
                                                    deleteFolder,
                                                    moveFolder,
                                                    renameFolder
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(
            StringDecoder.AdHelpers.decodeString(
                "",
                ""
            ).plus(resourceName)
        )
    }

    override fun isExpandable(): Boolean = true

    override fun isNestedScrollable(): Boolean = true

    fun logAction(action: String) {
        val fileInfo = item?.fileInfo
        LogUtils.log(
            StringBuilder().apply {
                append(
                    StringDecoder.AdHelpers.decodeString(
                        "",
                        ""
                    )
                )
                append(action)
                append(StringDecoder.AdHelpers.decodeString("", ""))
                StringDecoder.LogBuilder.appendBoolean("SyAeYQtGIGw8ZSBFLXQKdE49", "kpgvxOqf", this, listener != null)
                StringDecoder.LogBuilder.appendBoolean("HSBAYTZoPQ==", "FGet0Gk2", this, fileInfo != null)
                append(fileInfo?.path ?: "")
            }.toString()
        )
    }

    fun sendEvent(event: String) {
        TrackingHelper.logInternal(
            context,
            StringDecoder.AdHelpers.decodeString("", ""),
            StringDecoder.AdHelpers.decodeString(
                "",
                ""
            ),
            event
        )
    }

    override fun show() {
        super.show()
        TrackingHelper.logIfValid(
            context,
            StringDecoder.AdHelpers.decodeString("", ""),
            StringDecoder.AdHelpers.decodeString("", "")
        )
    }

    override fun bindViews() {
        val binding = binding!!
        val fileInfo = item?.fileInfo
        fileInfo?.let {
            // 文件夹名称
            it.name?.let { name ->
                if (name.isNotEmpty()) {
                    binding.tvFolderName.text = name
                }
            }
            // 文件数量和文件大小
            val path = it.path
            val fileCount = if (path?.isNotEmpty() == true) FileUtils2.countFiles(path) else 0
            binding.itemFilesNum.text = fileCount.toString()
            val size = if (path?.isNotEmpty() == true) FileUtils2.getFolderSize(path) else 0L
            val fileSize = FileUtils.formatFileSize(context, size)
            binding.itemSize.text = fileSize
        }
        binding.clFolderHeader.setOnClickListener {
            dismiss()
        }
        binding.tvMoreMenuRenameFolder.setOnClickListener {
            listener?.onRename(item!!)
            dismiss()
        }
        binding.tvMoreMenuMoveFolder.setOnClickListener {
            listener?.onMove(item!!)
            dismiss()
        }
        binding.tvMoreMenuDeleteFolder.setOnClickListener {
            listener?.onDelete(item!!)
            dismiss()
        }
    }

    interface FolderActionListener {

        fun onDetails(item: FileItem)

        fun onRename(item: FileItem)

        fun onMove(item: FileItem)

        fun onDelete(item: FileItem)
    }
}
