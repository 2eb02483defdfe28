package app.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import ads.request.StringDecoder
import app.binding.FolderDetailsBinding
import app.dialog3.BaseCenterDialog
import app.entity.FileInfo
import app.insets.setSystemBarsAppearance
import ads.request.StringDecoder.EventContextCodec
import app.support.LocaleUtils
import app.text.StringBuilderFactory
import app.util2.CollectionUtils
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2
import java.io.File

class FolderDetailsDialog(
    val folderInfo: FileInfo,
    context: Context
) : BaseCenterDialog<FolderDetailsBinding>(context) {

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): FolderDetailsBinding {
        val rootView = inflater.inflate(R.layout.dialog_folder_details, parent, false)
        var targetViewId = R.id.action_ok

        val buttonOk = (CollectionUtils.findViewByIdRecursive(targetViewId, rootView) as AppCompatTextView?)
        if (buttonOk == null) {
            targetViewId = R.id.action_ok
        } else if (CollectionUtils.findViewByIdRecursive(R.id.create_time_label, rootView) == null) {
            targetViewId = R.id.create_time_label
        } else {
            val createdTimeText = (CollectionUtils.findViewByIdRecursive(R.id.folder_create_time, rootView) as TextView?)
            if (createdTimeText == null) {
                targetViewId = R.id.folder_create_time
            } else {
                val includedCountText = (CollectionUtils.findViewByIdRecursive(R.id.folder_include, rootView) as TextView?)
                if (includedCountText == null) {
                    targetViewId = R.id.folder_include
                } else {
                    val modifiedTimeText = (CollectionUtils.findViewByIdRecursive(R.id.folder_last_modified, rootView) as TextView?)
                    if (modifiedTimeText == null) {
                        targetViewId = R.id.folder_last_modified
                    } else {
                        val nameText = (CollectionUtils.findViewByIdRecursive(R.id.folder_name, rootView) as TextView?)
                        if (nameText == null) {
                            targetViewId = R.id.folder_name
                        } else if (CollectionUtils.findViewByIdRecursive(R.id.folder_name_label, rootView) == null) {
                            targetViewId = R.id.folder_name_label
                        } else {
                            val sizeText = (CollectionUtils.findViewByIdRecursive(R.id.folder_size, rootView) as TextView?)
                            if (sizeText == null) {
                                targetViewId = R.id.folder_size
                            } else if (CollectionUtils.findViewByIdRecursive(R.id.include_label, rootView) == null) {
                                targetViewId = R.id.include_label
                            } else if (CollectionUtils.findViewByIdRecursive(R.id.last_modified_label, rootView) == null) {
                                targetViewId = R.id.last_modified_label
                            } else {
                                val detailsLayout = (CollectionUtils.findViewByIdRecursive(R.id.ll_detail, rootView) as LinearLayout?)
                                if (detailsLayout == null) {
                                    targetViewId = R.id.ll_detail
                                } else if (CollectionUtils.findViewByIdRecursive(R.id.size_label, rootView) == null) {
                                    targetViewId = R.id.size_label
                                } else {
                                    return FolderDetailsBinding(
                                        root = rootView as LinearLayout,
                                        actionOk = buttonOk,
                                        createTime = createdTimeText,
                                        include = includedCountText,
                                        lastModified = modifiedTimeText,
                                        folderName = nameText,
                                        folderSize = sizeText
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        val viewName = rootView.resources.getResourceName(targetViewId)
        throw NullPointerException(
            StringDecoder.AdHelpers.decodeString("", "") + viewName
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let { it.setSystemBarsAppearance(false) }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        window?.let { it.setSystemBarsAppearance(false) }
    }

    override fun setupViews() {
        val binding = binding as FolderDetailsBinding

        // 0 makes the listener dismiss this dialog
        // The step of the excluded app.dialogs.ActionClickListener kind 0 (a mixed class), inline.
        binding.actionOk.setOnClickListener { dismiss() }

        val folderName = folderInfo.name ?: ""
        binding.folderName.setText(folderName)

        val path = folderInfo.path ?: ""
        
        val displayPath = FileUtils.getDisplayPath(
            context,
            FileUtils2.normalizePath(path)
        )

        binding.folderSize.setText(displayPath)

        val counts = if (path.isEmpty()) {
            intArrayOf(0, 0)
        } else {
            val directory = File(path)
            if (directory.exists() && directory.isDirectory) {
                val results = IntArray(2)
                FileUtils2.countInto(directory, results)
                results
            } else {
                intArrayOf(0, 0)
            }
        }

        val fileCount = counts[0]
        val subFolderCount = counts[1]

        val filesStr = if (fileCount == 1) context.getString(2131951825, fileCount.toString())
        else context.getString(2131951826, fileCount.toString())

        val foldersStr = if (subFolderCount == 1) context.getString(2131952663, subFolderCount.toString())
        else context.getString(2131952664, subFolderCount.toString())

        val includeText = EventContextCodec.appendDecoded("HSA=", "c4AipPSU", foldersStr, StringBuilderFactory.newBuilder(filesStr))
        binding.include.setText(includeText)

        val currentLocale = LocaleUtils.getAppLocale(context)
        val dateFormat = LocaleUtils.getDateFormat(currentLocale)

        val created = folderInfo.createdAt.let {
            if (it > 0) it else folderInfo.modifiedAt
        }

        binding.createTime.setText(dateFormat.format(created))
        binding.lastModified.setText(dateFormat.format(folderInfo.modifiedAt))
    }

    override fun shouldCancelOnTouchOutside(): Boolean = true

    override fun isCancelableByDefault(): Boolean = true
}
