package app.dispatch2

import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity

/** The office engine stopped loading (PreviewHandler.onStopLoading, kind 4): the loading view goes. */
class StopLoadingRunnable(private val activity: WPSPreviewActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (activity.isAlive()) activity.loadingView?.hideLoading()
    }
}
