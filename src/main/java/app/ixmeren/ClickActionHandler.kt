package app.ixmeren

import ads.request.StringDecoder
import android.view.View
import app.analytics2.TrackingHelper
import app.callbacks3.LaunchInvoker
import app.callbacks3.MultiCaseSupplier
import app.dialog2.DeleteDialog
import app.dialog2.FormatSelectionCard
import app.filewatch.FileScanner
import app.operate.OperatePanel
import app.pdffiles.FileItem
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import app.print.OperateFinishAdapter
import app.recycle.RecycleTask
import app.support.LogUtils2
import gallery.selection.SelectionStore
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.RecycleBinChooseActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImagePicPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.SelectImagePreviewActivity

// One callback class shared by several screens; the action code picks the handler.
class ClickActionHandler(
    private val target: Any,
    private val action: Int
) : (Any?) -> Any? {
    override fun invoke(arg1: Any?): Any? {
        when (action) {
            0 -> {
                val item = arg1 as View
                val list = SelectionStore.items.value as ArrayList<*>?
                if (!list.isNullOrEmpty()) {
                    val tag = StringDecoder.decodeString("", "")
                    list.size
                    val activity = target as CameraActivity
                    activity.runAction(tag, ContainerNode(0, activity, list))
                }
            }

            1 -> {

                val mActivity = target as RecycleBinChooseActivity
                if (RecycleTask.getInstance().isRunning()) {
                    return Unit
                } else {
                    LogUtils2.logCancelEvent(
                        mActivity,
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", "")
                    )
                    val title = StringDecoder.decodeString("", "")
                    val dialog = DeleteDialog(mActivity, title, RecycleBinChooseActivity.DeleteConfirmCallback(mActivity))
                    mActivity.deleteDialog = dialog
                    dialog.show()
                }
            }

            2 -> {
                var targetActivity = target as Pdf2ImagePicPreviewActivity
                if (targetActivity.isProcessing()) {
                    return Unit
                } else {
                    targetActivity.startConvert(targetActivity.getSelectedPages(), false)
                }
            }

            3 -> {
                val selected = arg1 as Int?
                if (selected != null) {
                    (target as SelectImagePreviewActivity).refreshSelection()
                }
            }

            4 -> {
                arg1 as View
                val card = target as FormatSelectionCard
                val value = if (card.selectedFormat == 1) StringDecoder.decodeString("", "") else StringDecoder.decodeString("", "")
                TrackingHelper.logInternal(
                    card.context,
                    StringDecoder.decodeString("", ""),
                    StringDecoder.decodeString("", ""),
                    value
                )
                if (card.selected) {
                    TrackingHelper.logIfValid(
                        card.context,
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", "")
                    )
                }
                TrackingHelper.logIfValid(
                    card.context,
                    StringDecoder.decodeString("", ""),
                    StringDecoder.decodeString("", "")
                )
                if (card.selected) {
                    AppPrefs.getInstance().saveInt(card.selectedFormat, AppPrefs.KEY_SELECTED_FORMAT)
                }
                val listener = card.onFormatSelected
                if (listener != null) {
                    listener(card.selectedFormat)
                }
                card.dismiss()
            }

            5 -> {
                arg1 as View
                val panel = target as OperatePanel
                val adapter = panel.operateRv?.adapter
                val finishAdapter = (adapter as? OperateFinishAdapter)
                finishAdapter?.let {
                    val items = it.items
                    val position = it.selectedPosition
                    val file = items.getOrNull(position) as FileItem?
                    if (file != null) {
                        val path = file.path
                        val fileScanner = FileScanner.instance
                        val existing = fileScanner.findByPath(path)
                        if (existing != null) {
                            existing.recentFlag = 1
                            existing.lastOpenTime = System.currentTimeMillis()
                            fileScanner.saveFileAsync(ReaderApplication.getAppContext(), existing)
                        }
                        val updated = fileScanner.findByPath(file.path) ?: file
                        val panelListener = panel.listener
                        if (panelListener != null) {
                            panelListener.onItemSelected(updated)
                        }
                    }
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val files = arg1 as ArrayList<FileItem>?
                if (files != null) {
                    files.size
                    val activity = target as FolderInternalActivity
                    StringDecoder.decodeString("", "")
                    StringDecoder.decodeString("", "")
                    activity.fileAdapter?.setFiles(files)
                    if (activity.displayMode == 2) {
                        val allSelected = activity.isAllSelected()
                        activity.selectedFiles?.size
                        StringDecoder.decodeString("", "")
                        StringDecoder.decodeString("", "")
                        activity.fileAdapter?.setSelectedFiles(activity.selectedFiles ?: ArrayList(), allSelected)
                        activity.updateSelectionViews()
                    }
                    val mode = activity.displayMode
                    if (mode != 1) {
                        if (mode == 3) {
                            activity.runWhenReady(LaunchInvoker(activity, 11))
                        }
                    } else {
                        activity.runWhenReady(MultiCaseSupplier(activity, 12))
                    }
                }
            }
        }
        return Unit
    }
}
