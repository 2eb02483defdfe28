package pdf.reader.pdfviewer.pdfeditor.merge

import android.os.Handler
import android.os.Looper
import app.dispatch3.MergePdfErrorTask
import app.dispatch3.MergePdfExceptionTask
import app.pdffiles.FileItem
import lib.editor.pdfeditor.ZjPDFCore
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import java.io.File

/**
 * Merges the files, in their order, into one PDF on a worker thread and tells the activity the
 * result on the main thread.
 */
class MergePdfManager(@JvmField var activity: MergePdfActivity?, files: List<FileItem>) : app.storage.ImageBindListener {

    @JvmField val handler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }
    private val files = ArrayList(files)
    private var pageCount = 0

    fun getFiles(): List<FileItem> = files
    fun getPageCount(): Int = pageCount
    fun setPageCount(count: Int) {
        pageCount = count
    }

    /** Runs action on the main thread (MergeTask hands its failure step, ActionRunner kind 3, here). */
    fun runAction(action: () -> Any?) {
        handler.value.post { action() }
    }

    /** The screen that waits for the merge; null once it was left (MergeTask then drops the file). */
    fun getChooser(): MergePdfActivity? = activity

    /** Writes outputDir/fileName from the files; onMergeDone or onMergeFailed follows. */
    fun merge(outputDir: File, fileName: String) {
        AppExecutors.getInstance().workerExecutor.execute {
            try {
                outputDir.mkdirs()
                val out = File(outputDir, fileName)
                if (out.exists()) out.delete()
                val count = ZjPDFCore.mergePdf(out.absolutePath, files.map { it.path }.toTypedArray(), this)
                if (count <= 0) throw RuntimeException("merge wrote no pages: $fileName")
                // As the code's MergeTask ends a merge whose screen was left (its back step cancels the manager): the file goes.
                if (activity == null) { out.delete(); return@execute }
                setPageCount(count)
                // MergeTask's last step (PublicMediaStorage.saveToPublicDirectory) ends in scanFiles: the media store hears of the file.
                app.storage.PublicMediaStorage.scanFiles(pdf.reader.pdfviewer.pdfeditor.ReaderApplication.getAppContext(), arrayListOf(out.absolutePath))
                val item = resultItem(out)
                runAction { activity?.onMergeDone(item) }
            } catch (e: Exception) {
                runAction { MergePdfExceptionTask(1, this, e).invoke() }
            } catch (e: Error) {
                runAction { MergePdfErrorTask(1, this, e).invoke() }
            }
        }
    }

    fun cleanup() {
        activity = null
    }

    private fun resultItem(out: File) = FileItem().also {
        it.name = out.name
        it.path = out.absolutePath
        it.filePath = out.absolutePath
        it.size = out.length()
        it.lastModified = out.lastModified()
        it.pageCount = pageCount
    }

    // MergeTask saves the merged file to the public folder with this manager as the save's listener.
    override fun onStart(fileName: String) {}

    override fun onComplete(fileName: String) {
        app.dispatch3.MergeSupplier(2, this, fileName).invoke()
    }

    override fun onError(error: Throwable) {
        runAction { activity?.onMergeFailed(error); cleanup() }
    }

    /** Back while merging (IndexedLambda kind 2): the result no longer goes to the screen. */
    fun cancel() = cleanup()
}
