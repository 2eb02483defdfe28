package app.tasks

import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity

/** The office engine's update (PreviewHandler.onUpdate, kind 2): the page shown and the page count are reported again. */
class UpdateRunnable(private val activity: WPSPreviewActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (activity.isAlive()) activity.refreshPageInfo()
    }
}
