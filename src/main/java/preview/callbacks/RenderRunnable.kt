package preview.callbacks

import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity

/** The office engine drew anew (PreviewHandler.onRender, kind 1): the page list is redrawn. */
class RenderRunnable(private val activity: WPSPreviewActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (activity.isAlive()) activity.pageListView?.invalidate()
    }
}
