package app.callbacks3

import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity

/** The office engine's refresh (PreviewHandler.onRefresh, kind 1): the page list is handed to the scroll handle again. */
class RefreshRunnable(private val activity: WPSPreviewActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (!activity.isAlive()) return
        activity.scrollHandle?.refresh()
        activity.refreshPageInfo()
    }
}
