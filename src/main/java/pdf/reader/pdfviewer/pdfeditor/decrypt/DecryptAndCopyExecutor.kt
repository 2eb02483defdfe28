package pdf.reader.pdfviewer.pdfeditor.decrypt

import convert.ConvertListener

/** The decrypt dialog's copy job: its listener hears its failure (app.ui.tasks.ActionRunnable kind 10). */
class DecryptAndCopyExecutor(@JvmField val callback: ConvertListener) {
    /** The copied file, once the copy is done (DispatchRunnable kind 20 hands it to the callback). */
    @JvmField var result: decrypt.FileEntry? = null

    /** The copy failed: the job stops (ActionRunnable kind 14's loop ends) and its listener hears it. */
    fun reportError(error: Throwable) {
        finished = true
        callback.onError(error)
    }

    /** ActionRunnable kind 14 copies each entry unlocked (its file, the password that opens it) into the work folder, one at a time. */
    class Entry(@JvmField val info: app.pdffiles.FileItem, @JvmField val password: String)
    @JvmField var entries: List<Entry> = emptyList()
    @JvmField var currentIndex = 0
    @JvmField var paused = false
    @JvmField var finished = false
    @JvmField val handler = android.os.Handler(android.os.Looper.getMainLooper())
    @JvmField var context: android.content.Context = pdf.reader.pdfviewer.pdfeditor.ReaderApplication.getContext()

    /** The entry at hand was copied to path: the callback gets the copy (DispatchRunnable kind 20); next moves on to the following entry. */
    fun reportSuccess(path: String, next: Boolean) {
        val entry = entries[currentIndex]
        val copy = decrypt.FileEntry(entry.info.name ?: "", app.data.PdfHelper.copyWithPath(path, entry.info))
        handler.post {
            result = copy
            app.tasks.DispatchRunnable(this, 20).run()
        }
        if (next) currentIndex++
    }

    /** The password typed for a locked entry (app.decrypt.ListenerBridge; the entry is the one whose file has that size): it takes the password and the paused copy goes on. */
    fun execute(size: Long, password: String) {
        val index = entries.indexOfFirst { it.info.size == size }
        if (index >= 0) {
            entries = entries.toMutableList().also { it[index] = Entry(it[index].info, password) }
            currentIndex = index
        }
        paused = false
    }

    /** Copies [files] unlocked, each with the password given it (DecryptDialogListener, once every file has one): ActionRunnable kind 14 on the worker pool. */
    fun execute(files: List<app.pdffiles.FileItem>) {
        entries = files.map { Entry(it, it.password ?: "") }
        currentIndex = 0
        finished = false
        paused = false
        pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors.getInstance().workerExecutor.execute(app.dispatch.ActionRunnable(this, 14))
    }
}
