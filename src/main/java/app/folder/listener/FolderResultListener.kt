package app.folder.listener

import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.FolderPathView
import result.ResultCallback
import result.ResultData
import app.support.ToastUtil

class FolderResultListener(@JvmField val activity: FolderInternalActivity) :
    ResultCallback, FolderPathView.OnPathClickListener {

    override fun onResult(value: Any?) {
        val result = value as ResultData
        if (result.code == 1001) {
            val folderInternalActivity = activity
            ToastUtil.showIconToast(
                folderInternalActivity,
                folderInternalActivity.getString(pdf.reader.pdfviewer.pdfeditor.R.string.az_upload_canceled),
                null
            )
        }
    }
}
