package app.callbacks3

import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity

/** The office engine's loading ended (PreviewHandler.onProgressVisible(false), kind 1): the screen counts as shown. */
class LoadingStateRunnable(private val activity: WPSPreviewActivity, private val kind: Int) : Runnable {
    override fun run() {
        activity.loadingView?.hideLoading()
        activity.updateLoadingState(false)
    }
}
