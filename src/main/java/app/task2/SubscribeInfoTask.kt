package app.task2

import app.pdffiles.FileItem
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors

/**
 * Kind 0 (UndoManager.restoreEntities): the kept records of deletes still pending for the given
 * files, handed to the callback on the main thread.
 */
class SubscribeInfoTask(
    private val kind: Int,
    private val items: List<FileItem>,
    private val callback: UndoManager.EntriesCallback?
) : Runnable {
    override fun run() {
        val paths = items.mapNotNull { it.path }.toSet()
        val entries = ArrayList(
            PendingEntryStore.getEntries(ReaderApplication.getAppContext()).filter { it.originalPath in paths }
        )
        AppExecutors.getInstance().mainExecutor.execute { callback?.onEntries(entries) }
    }
}
