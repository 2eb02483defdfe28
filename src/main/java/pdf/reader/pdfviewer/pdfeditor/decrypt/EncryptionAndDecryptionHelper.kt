package pdf.reader.pdfviewer.pdfeditor.decrypt

import android.content.Context
import android.os.Handler
import android.os.Looper
import lib.editor.pdfeditor.ZjPDFCore
import java.io.File

/**
 * Adds a password to a PDF ([process]) or removes it ([start]), in place, on the calling
 * (background) thread; the outcome goes to [callback] on the main thread.
 */
class EncryptionAndDecryptionHelper(val context: Context, @JvmField val callback: Listener) {

    /** What the screens that lock and unlock files (BaseDocumentActivity) are told. */
    interface Listener {
        fun onProgressUpdate(progress: Int)
        fun onFileSaved(path: String, encrypted: Boolean)
        fun onTaskSuccess()
        fun onTaskError(e: Throwable)
        /** The password given to unlock the file is wrong. */
        fun onPasswordRetry()
    }

    private val handler = Handler(Looper.getMainLooper())

    /** Locks path with password. */
    fun process(path: String, password: String) = rewrite(path, password, true)

    /** Unlocks path, opened with password. */
    fun start(path: String, password: String?) = rewrite(path, password, false)

    private fun rewrite(path: String, password: String?, lock: Boolean) {
        try {
            post { callback.onProgressUpdate(0) }
            if (!lock) {
                val core = ZjPDFCore(context, path)
                val opened = !core.needsPassword() || core.authenticatePassword(password)
                core.onDestroy()
                if (!opened) {
                    post { callback.onPasswordRetry() }
                    return
                }
            }
            val src = File(path)
            val tmp = File.createTempFile("pdf", ".tmp", src.parentFile) // a short name, as ZjPDFCore.save's: "<name>.tmp" could pass 255 bytes
            if (ZjPDFCore.createPdf(path, tmp.absolutePath, password, false, null) <= 0) {
                tmp.delete()
                throw IllegalStateException(path)
            }
            post { callback.onProgressUpdate(90) }
            if (!tmp.renameTo(src)) {
                tmp.copyTo(src, true)
                tmp.delete()
            }
            post {
                callback.onProgressUpdate(100)
                callback.onFileSaved(path, lock)
                app.ui.tasks.ActionTask(this, 17).run()
            }
        } catch (e: Throwable) {
            post { callback.onTaskError(e) }
        }
    }

    /** Reports a failure of the task to the screen (DecryptErrorTask's error step). */
    fun onFailure(e: Throwable) = post { callback.onTaskError(e) }

    private fun post(action: () -> Unit) {
        handler.post(action)
    }

    /** The file this helper unlocks, and the password it was opened with (BackgroundTask kind 1 runs the unlock). */
    @JvmField
    var file: File = File("")
    @JvmField
    var password: String? = null
    @JvmField
    val decryptTask = this

    /** Unlocks path with the password held; the flag is passed on as the caller gives it. */
    fun decrypt(path: String, flag: Boolean) = start(path, password)

    /** Holds a helper for a task that runs it later (BackgroundTask). */
    class Holder(@JvmField val helper: EncryptionAndDecryptionHelper)

    /** Unlocks the file at [path] with [password] (DeferredTask kind 6; [source] names the screen asking). */
    fun execute(path: String, password: String?, source: String?) = start(path, password)
    /** Unlocks path, the file the list shows as name, with the password typed for it (app.layout.DeferredTask kinds 4 and 7). */
    fun processNamedFile(path: String, name: String, password: String) = start(path, password)
    /** The task's end (ActionTask kind 17): the callback hears it succeeded. */
    fun onProcessFinished() = callback.onTaskSuccess()
    /** Unlocks the file held with the password held (ActionRunnable kind 15). */
    fun execute() = start(file.path, password)
}
