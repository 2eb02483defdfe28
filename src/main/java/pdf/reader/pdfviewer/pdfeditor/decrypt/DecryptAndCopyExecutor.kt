package pdf.reader.pdfviewer.pdfeditor.decrypt

import convert.ConvertListener

/** The decrypt dialog's copy job: its listener hears its failure (app.ui.tasks.ActionRunnable kind 10). */
class DecryptAndCopyExecutor(@JvmField val callback: ConvertListener) {
    /** The copied file, once the copy is done (DispatchRunnable kind 20 hands it to the callback). */
    @JvmField var result: decrypt.FileEntry? = null

    /** The copy failed: its listener hears it (ActionRunnable kind 14). */
    fun reportError(error: Throwable) = callback.onError(error)
}
