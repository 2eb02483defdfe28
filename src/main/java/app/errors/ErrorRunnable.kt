package app.errors

import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity

/** The office engine failed with code (PreviewHandler.onError, kind 2): the screen says the file can't be opened. */
class ErrorRunnable(private val code: Int, private val kind: Int, private val activity: WPSPreviewActivity) : Runnable {
    override fun run() {
        if (activity.isAlive()) activity.onOpenError(Throwable(code.toString()))
    }
}
