package pdfpreview

import app.cache.CacheEntry
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import results.ResultCallback

/** Once the document is shown, writes the preview's state into [entry]: the file, the shown page's size, the zoom, the time. */
class PreviewCacheTask(private val activity: PDFPreviewActivity, private val entry: CacheEntry?) : ResultCallback {
    override fun onResult(result: Any?) {
        val entry = entry ?: return
        val size = activity.pdfCore.getPageSize(activity.readerView.displayedViewIndex)
        entry.key = activity.path
        entry.pageWidth = size.x.toInt()
        entry.pageHeight = size.y.toInt()
        entry.zoom = activity.zoomLevel
        entry.timestamp = System.currentTimeMillis()
    }
}
