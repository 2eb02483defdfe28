package app.folder.listener

import app.cache.ActionType
import app.dialog2.DeleteConfirmDialog
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.utils.PathAccessUtils

class OpenConfirmDialogListener(private val activity: FolderInternalActivity) : DeleteConfirmDialog.Listener {
    override fun onConfirm(dialog: DeleteConfirmDialog) {
        dialog.dismiss()
    }

    override fun onOptionChanged(dialog: DeleteConfirmDialog, check: Boolean) {
        val item = activity.confirmItem ?: return
        if (check) {
           if (PathAccessUtils.isRestricted(activity, item.path)) {
                activity.requestAccess(item.path, ActionType.CONFIRM_CHECKED)
            } else {
               activity.performConfirmChecked()
            }
        } else {
            if (PathAccessUtils.isRestricted(activity, item.path)) {
                activity.requestAccess(item.path, ActionType.CONFIRM_UNCHECKED)
            }else{
                activity.performConfirmUnchecked()
            }
        }
    }
}
