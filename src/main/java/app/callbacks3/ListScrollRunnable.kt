package app.callbacks3

import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity

/** The page list goes back to its first page (PreviewHandler.onListViewUpdate, kind 3). */
class ListScrollRunnable(private val activity: WPSPreviewActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (activity.isAlive()) activity.pageListView?.showPage(0)
    }
}
