package app.folder.listener

import ads.request.StringDecoder
import app.dialog2.DeleteConfirmDialog
import app.listeners.CompositeDismissCallback
import loaders.RecycleLoadCallbackAdapter
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import app.recycle.RecycleTask
import app.task2.UndoManager

class FolderDialogListener2(private val activity: FolderInternalActivity) : DeleteConfirmDialog.Listener {

    override fun onConfirm(deleteConfirmDialog: DeleteConfirmDialog) {
        deleteConfirmDialog.dismiss()
    }

    override fun onOptionChanged(deleteConfirmDialog: DeleteConfirmDialog, checked: Boolean) {
        val folderInternalActivity = activity
        if (checked) {
            val pendingFiles = folderInternalActivity.pendingDeleteFiles
            if (pendingFiles == null || pendingFiles.isEmpty()) {
                val processDialog = folderInternalActivity.processDialog
                if (processDialog != null) {
                    processDialog.takeIf { it.isShowing }?.dismiss()
                }
                folderInternalActivity.finishDelete()
            } else {
                val processDialog = folderInternalActivity.processDialog
                if (processDialog != null) {
                    processDialog.showLoading()
                }
                val str = StringDecoder.decodeString("", "")
                UndoManager.showUndoBar(
                    CompositeDismissCallback(folderInternalActivity, pendingFiles),
                    folderInternalActivity,
                    str,
                    pendingFiles
                )
            }
        } else {
            val pendingFiles = folderInternalActivity.pendingDeleteFiles
            if (pendingFiles != null) {
                folderInternalActivity.handler.postDelayed(
                    DialogDismissTask(folderInternalActivity, 1),
                    200L
                )
                RecycleTask.getInstance().recycleList(
                    folderInternalActivity,
                    StringDecoder.decodeString("", ""),
                    pendingFiles,
                    RecycleLoadCallbackAdapter(folderInternalActivity, pendingFiles, 4)
                )
            } else {
                val processDialog = folderInternalActivity.processDialog
                if (processDialog != null && processDialog.isShowing) {
                    processDialog.dismiss()
                }
                folderInternalActivity.finishDelete()
            }
        }
    }
}
