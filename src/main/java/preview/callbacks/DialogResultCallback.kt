package preview.callbacks

import app.cache.ActionType
import app.dialog2.DeleteConfirmDialog
import app.pdffiles.FileItem
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.utils.PathAccessUtils

class DialogResultCallback(
    @JvmField val item: FileItem,
    @JvmField val activity: WPSPreviewActivity
) : DeleteConfirmDialog.Listener {

    override fun onConfirm(dialog: DeleteConfirmDialog) {
        dialog.dismiss()
    }

    override fun onOptionChanged(dialog: DeleteConfirmDialog, checked: Boolean) {
        val fileItem = item
        val path = fileItem.path
        val activity = this.activity
        if (PathAccessUtils.isRestricted(activity, path)) {
            // Remember the request so it can continue once access is granted
            activity.pendingFile = fileItem
            activity.pendingOption = checked
            WPSPreviewActivity.requestDocumentAccess(activity, fileItem.path, if (checked) ActionType.PRIMARY else ActionType.SECONDARY)
            dialog.dismiss()
            return
        }
        dialog.dismiss()
        activity.deleteDocument(fileItem, checked)
    }
}
