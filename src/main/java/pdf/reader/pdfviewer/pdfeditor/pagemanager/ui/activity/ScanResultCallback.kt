package pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity

import android.app.Activity
import app.dispatch3.DeferredTask
import app.pdffiles.FileItem
import app.pdffiles.PdfRepository
import app.support.MainThreadHandler

/**
 * The scan of a file handed in from outside (ads.inmobi.BackgroundTask's last kind): once the scanner has
 * its record, the page manager opens it in [folderPath] (DeferredTask kind 5), as for a file already known.
 */
class ScanResultCallback(private val activity: Activity, private val folderPath: String, private val item: FileItem) :
    PdfRepository.ListCallback {
    override fun onError() {}

    override fun onLoaded(list: ArrayList<FileItem>) {
        val scanned = list.firstOrNull() ?: return
        scanned.parentPath = item.getParentPath()
        MainThreadHandler.getInstance().runOnMainThread(DeferredTask(5, activity, scanned, folderPath))
    }
}
