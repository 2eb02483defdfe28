package pdf.convert.handlers

import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity

/** A step posted to the main thread with a number: kind 4 shows the folder move's [value] percent on its progress dialog. */
class UiRunnable(private val value: Int, private val kind: Int, private val target: Any?) : Runnable {
    override fun run() {
        val activity = target as FolderInternalActivity
        activity.movingDialog?.showWithProgress(value)
    }
}
