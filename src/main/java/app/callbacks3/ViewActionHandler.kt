package app.callbacks3

import android.content.Intent
import android.view.View
import app.analytics2.TrackingHelper
import app.binding.FocusState
import app.cache.CacheManager
import app.cache.ListMode
import app.callbacks2.FileNameUtils
import app.callbacks2.StringUtils
import app.dialog2.DarkModeTipDialog
import app.dialog2.InfoDialog
import app.dialog2.InterceptDialog
import app.dialog2.MemoryLowDialog
import app.dialog2.SecurityQuestionDialog
import app.folder.listener.FolderDialogListener2
import app.insets.restartKeyboardIfActive
import app.imagestore.PageRepository as ImageSelection
import app.recycle.RecycleTask
import app.search2.SearchFragment
import app.support.SnackbarUtils
import app.tasks.ActionRunnable
import app.text.StringBuilderFactory
import ads.request.StringDecoder.decodeString2
import com.inmobi.media.Ge_2
import com.inmobi.media.Pe_2
import com.inmobi.media.xa_2
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.RecycleBinChooseActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImagePicPreviewActivity

// Shared single-argument callback; opType selects which action runs on target.
class ViewActionHandler(val target: Any, val opType: Int) : (Any?) -> Any {

    override operator fun invoke(arg1: Any?): Any {

        when (opType) {
            0 -> {
                arg1 as View
                val category = decodeString2("", "")
                val action = decodeString2("", "")
                val activity = target as MergePdfActivity
                val source = activity.source
                val size = CacheManager.getBookmarks().size
                TrackingHelper.logInternal(
                    activity,
                    category,
                    action,
                    ads.request.StringDecoder.LogBuilder.appendWithCount(
                        "Xw==",
                        "3Er3lPlz",
                        StringBuilderFactory.create(source), size
                    )
                )
                activity.totalSize = 0L
                for (entry in CacheManager.getBookmarks()) {
                    activity.totalSize += entry.file.size
                }

                if (!activity.hasEnoughSpace()) {
                    TrackingHelper.logInternal(
                        activity,
                        decodeString2("", ""),
                        decodeString2(
                            "",
                            ""
                        ),
                        decodeString2("", "")
                    )
                    MemoryLowDialog(activity, 0).show()
                } else {
                    (activity.infoDialog.value as InfoDialog).show()
                }
            }
            1 -> {
                val activity = target as RecycleBinChooseActivity
                arg1 as View
                if (!RecycleTask.getInstance().isProcessing()) {
                    try {
                        val intent = Intent(activity, PdfAndFolderSearchActivity::class.java)
                        intent.putExtra(
                            decodeString2("", ""),
                            2
                        )
                        intent.putExtra(
                            decodeString2("", ""),
                            ListMode.RECYCLE_BIN.ordinal
                        )
                        intent.putExtra(RecycleBinChooseActivity.EXTRA_SOURCE, decodeString2("", ""))
                        activity.startActivity(intent)
                        SnackbarUtils.logClickEvent(activity, decodeString2("", ""))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            2 -> {
                arg1 as View
                val actionType = decodeString2("", "")
                val activity = target as SplitPdfActivity
                activity.actionType = actionType
                TrackingHelper.logInternal(
                    activity,
                    decodeString2("", ""),
                    decodeString2("", ""),
                    activity.actionType
                )
                TrackingHelper.logInternal(
                    activity,
                    decodeString2("", ""),
                    decodeString2("", ""),
                    activity.source
                )
                activity.openFilePicker(false, true)
            }
            3 -> {
                val collection = arg1 as ArrayList<*>?
                val enabled = !(collection == null || collection.isEmpty())
                val activity = target as Pdf2ImagePicPreviewActivity
                if (activity.fromPreview) {
                    if (activity.isSelectMode) {
                        activity.requireBinding().tvConvert.isEnabled = enabled
                        val convertButton = activity.requireBinding().tvConvert
                        val builder = StringBuilder().append(activity.getString(2131952525))
                            .append(
                                decodeString2(
                                    "",
                                    ""
                                )
                            )
                        val list = ImageSelection.selectedImages.value as ArrayList<*>?
                        val count: String = list?.size?.toString() ?: decodeString2("", "")
                        convertButton.text = builder.append(count).append(decodeString2(
                            "",
                            ""
                        )).toString()
                    } else {
                        activity.requireBinding().tvShare.isEnabled = enabled
                        activity.requireBinding().tvSave.isEnabled = enabled
                    }
                } else if (activity.isSelectMode) {
                    activity.requireBinding().tvConvert.isEnabled = enabled
                    val convertButton = activity.requireBinding().tvConvert
                    val builder = StringBuilder().append(activity.getString(2131952525))
                        .append(
                            decodeString2(
                                "",
                                ""
                            )
                        )
                    val list = ImageSelection.selectedImages.value as ArrayList<*>?
                    val count: String = list?.size?.toString() ?: decodeString2("", "")
                    convertButton.text = builder.append(count).append(decodeString2(
                        "",
                        ""
                    )).toString()
                } else {
                    activity.requireBinding().tvPageNext.isEnabled = enabled
                    val nextButton = activity.requireBinding().tvPageNext
                    val builder = StringBuilder().append(activity.getString(2131951809))
                        .append(
                            decodeString2(
                                "",
                                ""
                            )
                        )
                    val list = ImageSelection.selectedImages.value as ArrayList<*>?
                    val count: String = list?.size?.toString() ?: decodeString2("", "")
                    nextButton.text = builder.append(count).append(decodeString2(
                        "",
                        ""
                    )).toString()
                }

                activity.updateBottomBar()
            }
            4 -> {
                val value = arg1 as Boolean
                return Ge_2.a(target as Ge_2, value)
            }
            5 -> {
                return xa_2.a(target as xa_2, arg1 as Pe_2)
            }
            6 -> {
                arg1 as View
                (target as DarkModeTipDialog).cancel()
            }
            7 -> {
                arg1 as View
                val dialog = target as InterceptDialog
                val callback = dialog.callback
                if (callback != null) {
                    callback.onDialogShown(dialog)
                }
                dialog.cancel()
            }
            8 -> {
                val text = arg1 as String
                val dialog = target as SecurityQuestionDialog
                (dialog.binding!! as FocusState).questionTv.setText(text)
                val questionPanel = (dialog.binding!! as FocusState).questionScroll
                questionPanel.post(ActionRunnable(10, dialog, questionPanel))
                (dialog.binding!! as FocusState).answerEt.setText("")
                dialog.updateHintInput(text)
                restartKeyboardIfActive((dialog.binding!! as FocusState).answerEt)
            }
            9 -> {
                arg1 as String
                (target as SearchFragment).performSearch()
            }
            else -> {
                arg1 as View
                val activity = target as FolderInternalActivity
                val adapter = activity.fileAdapter
                val selectedFiles = adapter?.selectedFiles
                val list = if (adapter != null && selectedFiles != null) {
                    selectedFiles.toList()
                } else {
                    null
                }

                if (list != null && !list.isEmpty()) {
                    activity.selectedFiles = ArrayList()
                    for (item in list) {
                        if (item != null) {
                            val selectedItems = activity.selectedFiles
                            if (selectedItems != null) {
                                selectedItems.add(item)
                            }
                        }
                    }

                    val selectedItems = activity.selectedFiles
                    if (selectedItems != null && !selectedItems.isEmpty()) {
                        TrackingHelper.logInternal(
                            activity,
                            decodeString2("", ""),
                            decodeString2("", ""),
                            StringUtils.appendDecoded(
                                StringBuilderFactory.create(FolderInternalActivity.getSource()),
                                "bmRVbCd0ZQ==",
                                "KywP0yMV"
                            )
                        )
                        activity.showDeleteDialog(
                            decodeString2("", ""),
                            FolderDialogListener2(activity)
                        )
                    } else {
                        val message = activity.resources.getString(2131952260)
                        activity.showMessage(message)
                    }
                } else {
                    val message = activity.resources.getString(2131952260)
                    activity.showMessage(message)
                }
            }
        }
        return Unit
    }
}
