package app.common

import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity

/** A step posted to the main thread; kind 22: a file could not be imported into the folder, so its loading closes. */
class MainThreadTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> (target as FolderInternalActivity).hideLoading()
        }
    }
}
