package app.handlers

import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity

/** A progress step posted to the main thread; kind 4: the folder copy's dialog shows [progress] percent (MultiTaskRunnable kind 5). */
class Pdf2ImgUiRunnable(val progress: Int, val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            else -> (target as FolderInternalActivity).movingDialog?.showWithProgress(progress)
        }
    }
}
