package app.folder.listener

import android.text.TextUtils
import support.utils.ViewerUtils
import app.task2.TaskRunnable
import app.task2.UndoManager
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import app.dialog2.DeleteConfirmDialog
import ads.request.StringDecoder.AdHelpers
import app.recycle.RecycleTask
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2

class FolderDialogListener(private val activity: FolderInternalActivity) : DeleteConfirmDialog.Listener {

    override fun onConfirm(dialog: DeleteConfirmDialog) {
        dialog.dismiss()
    }

    override fun onOptionChanged(dialog: DeleteConfirmDialog, saveFile: Boolean) {
        val act = activity
        if (saveFile) {
            val file = act.pendingDeleteItem
            if (file == null) {
                val deleteConfirmDialog = act.processDialog
                if (deleteConfirmDialog != null) {
                    if (deleteConfirmDialog.isShowing) {
                        deleteConfirmDialog.dismiss()
                    }
                }
                act.isMoveMode = false
                return
            }

            val entity = file.fileInfo
            if (entity == null || TextUtils.isEmpty(entity.path)) {
                val deleteConfirmDialog = act.processDialog
                if (deleteConfirmDialog != null) {
                    if (deleteConfirmDialog.isShowing) {
                        deleteConfirmDialog.dismiss()
                    }
                }
                act.pendingDeleteItem = null
                act.isMoveMode = false
                return
            }

            val isMoveOperation = act.isMoveMode
            val destinationPath = if (isMoveOperation) FileUtils2.parentPath(act.folderPath) else null
            val isDestinationRoot = isMoveOperation && (destinationPath == null || TextUtils.equals(destinationPath, FileUtils2.rootPath()))

            act.processDialog?.hideLoading()

            // The undo-bar deletes (deleteFiles/deleteFilesFrom): the shown folder under the root is
            // set aside and the screen closes, the bar waiting on the screen below (task2.TaskRunnable kind 0,
            // FolderScanResultListener); any other entry is set aside with the bar here (UndoManager, FolderSaveResultListener)
            if (isDestinationRoot) {
                AppExecutors.getInstance().backgroundExecutor.execute(TaskRunnable(0, ViewerUtils.singletonList2(file), FolderScanResultListener(file, act)))
            } else {
                val entityList = ViewerUtils.singletonList2(file)
                val prefix = AdHelpers.decodeString("", "")
                @Suppress("UNCHECKED_CAST")
                UndoManager.showUndoBar(
                    FolderSaveResultListener(destinationPath, file, act, isMoveOperation),
                    act,
                    prefix,
                    entityList as List<app.pdffiles.FileItem>
                )
            }
        } else {
            val file = act.pendingDeleteItem
            if (file != null) {
                val isMoveOperation = act.isMoveMode
                val callbackHandler = act.handler
                // The screen's delete dialog stops loading after 200 ms, while the screen is up and the
                // dialog shows
                callbackHandler.postDelayed({ if (!act.isDestroyed && act.processDialog?.isShowing == true) act.processDialog?.hideLoading() }, 200L)
                RecycleTask.getInstance().recycleSingle(
                    act,
                    AdHelpers.decodeString("",""),
                    file,
                    FolderOperationCallback(file, act, isMoveOperation)
                )
            }
        }
    }
}
