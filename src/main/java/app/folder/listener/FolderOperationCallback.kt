package app.folder.listener

import app.data2.ReaderSettings
import ads.request.StringDecoder
import callbacks.PdfOpenCallbacks
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2
import app.pdffiles.FileItem
import app.support.LogUtils2
import app.support.PdfStrings

class FolderOperationCallback(
    private val item: FileItem,
    private val activity: FolderInternalActivity,
    private val isCopy: Boolean
) : PdfOpenCallbacks {

    override fun onSuccess(mode: String?, files: List<*>?) {
        val folderInternalActivity = activity
        val deleteConfirmDialog = folderInternalActivity.processDialog
        if (deleteConfirmDialog != null && deleteConfirmDialog.isShowing) {
            deleteConfirmDialog.hideLoading()
            deleteConfirmDialog.dismiss()
        }
        if (isCopy) {
            StringDecoder.decodeString("", "")
            StringDecoder.decodeString(
                "",
                ""
            )
            var str2 = LogUtils2.TAG
            var allConfig = PdfStrings.configValue
            var r2 = ReaderSettings
            val parentPath = FileUtils2.getParentPath(folderInternalActivity.currentPath)
            if (parentPath != null) {
                if (parentPath == FileUtils2.getRootPath()) {
                    folderInternalActivity.finish()
                } else {
                    folderInternalActivity.currentPath = parentPath
                    folderInternalActivity.pathView?.setPath(parentPath)
                    folderInternalActivity.refreshFolder()
                }
            } else {
                folderInternalActivity.finish()
            }
        } else {
            StringDecoder.decodeString("", "")
            StringDecoder.decodeString(
                "",
                ""
            )
            var str3 = LogUtils2.TAG
            var allConfig = PdfStrings.configValue
            var r3 = ReaderSettings
            folderInternalActivity.refreshFolder()
        }
        FolderInternalActivity.onItemRemoved(item)
        FolderInternalActivity.postFolderEvent(
            folderInternalActivity,
            StringDecoder.decodeString("", ""),
            true
        )
        folderInternalActivity.isOperating = false
    }

    override fun onError(mode: String?, error: Throwable?) {
        activity.onOperationFailed(error, StringDecoder.decodeString("", ""), true)
        activity.isOperating = false
    }
}
