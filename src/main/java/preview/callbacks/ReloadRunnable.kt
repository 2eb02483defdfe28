package preview.callbacks

import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity

/** The office engine asks for the document again (PreviewHandler.onReload, kind 1): the file is read anew. */
class ReloadRunnable(private val activity: WPSPreviewActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (activity.isAlive()) WPSPreviewActivity.loadDocument(activity)
    }
}
