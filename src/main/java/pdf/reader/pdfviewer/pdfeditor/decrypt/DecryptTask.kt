package pdf.reader.pdfviewer.pdfeditor.decrypt

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.decrypt.DecryptedFile
import app.pdffiles.FileItem
import decrypt.FileEntry
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import lib.editor.pdfeditor.ZjPDFCore
import java.io.File

/**
 * Writes an unlocked copy of each file (opened with the file's password) into cacheDir and
 * hands the list of copies ([DecryptedFile]) to the listener on the main thread. A file that
 * can't be unlocked is left out.
 */
class DecryptTask(
    val cacheDir: File,
    val files: List<FileItem>,
    val listener: DecryptListener?
) : Runnable {

    interface DecryptListener {
        fun onDecrypted(result: ArrayList<*>)
    }

    /** The viewer's form (ConvertActionCallback...): copies go into the app's cache. */
    constructor(context: Context, files: List<FileItem>, listener: DecryptListener?) : this(context.cacheDir, files, listener) { this.context = context }

    /**
     * Unlocks each entry's file as [run] does, on the worker pool, and hands back, on the main thread,
     * an entry for each file that opened: its unlocked copy (path), with the password that opened it.
     */
    fun execute(entries: List<FileEntry>) {
        AppExecutors.getInstance().workerExecutor.execute {
            val result = ArrayList<FileEntry>()
            cacheDir.mkdirs()
            for (entry in entries) {
                val path = entry.file.path ?: continue
                val copy = unlock(path, entry.file.password) ?: continue
                result.add(FileEntry(entry.name, app.data.PdfHelper.copyWithPath(copy.absolutePath, entry.file)).also { it.password = entry.file.password })
            }
            Handler(Looper.getMainLooper()).post { listener?.onDecrypted(result) }
        }
    }

    override fun run() {
        val result = ArrayList<DecryptedFile>()
        cacheDir.mkdirs()
        for (item in files) {
            val path = item.path ?: continue
            unlock(path, item.password)?.let { result.add(DecryptedFile(it.absolutePath, item)) }
        }
        Handler(Looper.getMainLooper()).post { listener?.onDecrypted(result) }
    }

    /** Unlocks file with the password the user typed and hands the copy (none when it did not open) to the listener. */
    fun decrypt(file: FileItem, password: String) {
        cacheDir.mkdirs()
        val result = ArrayList<DecryptedFile>()
        file.path?.let { path -> unlock(path, password)?.let { result.add(DecryptedFile(it.absolutePath, file)) } }
        Handler(Looper.getMainLooper()).post { listener?.onDecrypted(result) }
    }

    /** Writes the unlocked copy of [path] into cacheDir: the copy, or null when it can't be opened. */
    private fun unlock(path: String, password: String?): File? {
        val out = File(File(cacheDir, Integer.toHexString(File(path).absolutePath.hashCode())).also { it.mkdirs() }, File(path).name)
        return if (ZjPDFCore.createPdf(path, out.absolutePath, password, false, null) > 0) out else null
    }

    /** The percent label decrypt.DecryptProgressFormatter writes: the last percent and the format in use, one of [progressFormats] (its second gives way to its third from 90%). */
    @JvmField var progress = 0
    @JvmField var progressFormat = ""
    @JvmField val progressFormats = ArrayList<String>()

    /** The progress dialog shown while files unlock (DeferredCommandAction resets and shows it). */
    @JvmField
    var dialog: app.dialog.ProgressDialog? = null

    /** The context the viewer's form was made with (app.pdf.actions.ProgressFormatter kind 2 reads its label from it). */
    lateinit var context: Context

    /** The documents opened again after a file changed, by path (TaskRunnable kind 11 replaces one). */
    val cores = HashMap<String, ZjPDFCore?>()
    /** Runs [run] on the worker pool (the merge chooser's locked picks). */
    fun start() = AppExecutors.getInstance().workerExecutor.execute(this)

    // The decrypt dialog's steps (app.decrypt.ListenerBridge, ConvertResultHandler, decrypt.DecryptResultHandler): the
    // picked locked file (fileEntry) is asked its password in one PasswordInputPopup (inputDialog, also passwordDialog),
    // copied unlocked by DecryptAndCopyExecutor while convertDialog shows the progress; the copies go out on the EventBus.
    @JvmField var fileEntry: FileEntry? = null
    @JvmField var convertResult: FileEntry? = null
    /** The password typed last. */
    @JvmField var result: String = ""
    /** Where the decrypt was asked from (analytics). */
    @JvmField var source: String = ""
    /** The FAQ screen was opened from the prompt. */
    @JvmField var faqRequested = false
    val ctx: Context get() = context
    val progressDialog: app.dialog.ProgressDialog get() = dialog ?: app.dialog.ProgressDialog(context).also { dialog = it }
    val convertDialog: app.dialog.ProgressDialog by lazy { app.dialog.ProgressDialog(context) }
    val inputDialog: app.dialog2.PasswordInputPopup by lazy { app.dialog2.PasswordInputPopup(context) }
    val passwordDialog: app.dialog2.PasswordInputPopup get() = inputDialog
    val bus: org.greenrobot.eventbus.EventBus get() = org.greenrobot.eventbus.EventBus.getDefault()
    fun getFileName(ctx: Context): String = fileEntry?.name ?: ""

    /** Whether the password saved with the file (answer) opens the file at path. */
    fun verifyAnswer(path: String, answer: String): Boolean = try {
        val core = ZjPDFCore(context, path)
        core.authenticatePassword(answer).also { core.onDestroy() }
    } catch (e: Exception) {
        false
    }

    companion object {
        /** The decrypt prompt's message for the file [name] (DecryptDialogListener moves the prompt on to it). */
        @JvmStatic
        fun buildMessage(ctx: Context, name: String?): String = ctx.getString(pdf.reader.pdfviewer.pdfeditor.R.string.pwd_protected) + "\n" + (name ?: "")

        /** The name shown for a file whose unlock did not succeed: its name without the extension. */
        @JvmStatic
        fun getUnSuccessFileName(ctx: Context, name: String?): String = File(name ?: "").nameWithoutExtension
    }

    /** The file of [files] whose password the prompt asks now (DecryptDialogListener), by its id. */
    @JvmField var selectedId = 0L
    /** Whether [password] opens the file at [path]. */
    fun verifyPassword(path: String, password: String): Boolean = verifyAnswer(path, password)
    /** The decrypt prompt's title. */
    fun titleFor(ctx: Context): String = ctx.getString(pdf.reader.pdfviewer.pdfeditor.R.string.pwd_title_enter)

    /** Told whether the answer checked matched (ListenerAdapter2 hands it to the reader's state). */
    interface ResultListener {
        fun onResult(match: Boolean)
    }
}
