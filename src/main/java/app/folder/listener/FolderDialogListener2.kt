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

    override fun onOptionChanged(deleteConfirmDialog: DeleteConfirmDialog, z: Boolean) {
        val folderInternalActivity = activity
        if (z) {
            val arrayList = folderInternalActivity.pendingDeleteFiles
            if (arrayList == null || arrayList.isEmpty()) {
                val deleteConfirmDialog2 = folderInternalActivity.processDialog
                if (deleteConfirmDialog2 != null) {
                    deleteConfirmDialog2.takeIf { it.isShowing }?.dismiss()
                }
                folderInternalActivity.finishDelete()
            } else {
                val deleteConfirmDialog3 = folderInternalActivity.processDialog
                if (deleteConfirmDialog3 != null) {
                    deleteConfirmDialog3.showLoading()
                }
                val str = StringDecoder.decodeString("", "")
                UndoManager.showUndoBar(
                    CompositeDismissCallback(folderInternalActivity, arrayList),
                    folderInternalActivity,
                    str,
                    arrayList
                )
            }
        } else {
            val arrayList2 = folderInternalActivity.pendingDeleteFiles
            if (arrayList2 != null) {
                folderInternalActivity.handler.postDelayed(
                    DialogDismissTask(folderInternalActivity, 1),
                    200L
                )
                RecycleTask.getInstance().recycleList(
                    folderInternalActivity,
                    StringDecoder.decodeString("", ""),
                    arrayList2,
                    RecycleLoadCallbackAdapter(folderInternalActivity, arrayList2, 4)
                )
            } else {
                val deleteConfirmDialog4 = folderInternalActivity.processDialog
                if (deleteConfirmDialog4 != null && deleteConfirmDialog4.isShowing) {
                    deleteConfirmDialog4.dismiss()
                }
                folderInternalActivity.finishDelete()
            }
        }
    }
}
