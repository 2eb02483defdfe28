package pdf.reader.pdfviewer.pdfeditor.split

import model.file.SplitErrorTask
import android.os.Handler
import android.os.Looper
import lib.editor.pdfeditor.ZjPDFCore
import model.file.FileEntry
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import java.io.File

/**
 * Splits one PDF into several: each entry (a name and its zero-based pages) becomes one file in the
 * output folder, written on a worker thread; the activity hears of the end on the main thread.
 */
class SplitPdfManager(@JvmField var activity: SplitPdfActivity?, entries: List<FileEntry>) : app.storage.ImageBindListener {

    @JvmField val entries = ArrayList(entries)
    @JvmField val items = this.entries
    @JvmField val handler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }
    @JvmField val filePaths = ArrayList<String>()
    @JvmField var errorCount = 0
    @Volatile private var cancelled = false

    fun split(sourcePath: String, outputDir: File) {
        AppExecutors.getInstance().workerExecutor.execute {
            outputDir.mkdirs()
            for (entry in entries) {
                if (cancelled) break
                val out = File(outputDir, entry.name + ".pdf")
                try {
                    if (out.exists()) out.delete()
                    val pages = toPageArray(entry.pages.map { it + 1 })
                    // The engine reports a file it can't read or write as 0 or less pages, not a throw: a failure all the same.
                    if (ZjPDFCore.mergePdf(out.absolutePath, arrayOf(sourcePath), pages, this) <= 0) throw RuntimeException("split wrote no pages: ${entry.name}")
                    filePaths.add(out.absolutePath)
                } catch (error: Throwable) {
                    errorCount++
                    // SplitErrorTask shows the failure and then ends the split (onSplitFinished).
                    onError(error)
                    return@execute
                }
            }
            handler.value.post { onSplitFinished() }
        }
    }

    /** Ends the split: the activity shows what was written. */
    fun onSplitFinished() {
        if (!cancelled) activity?.onSplitFinished(this)
    }

    override fun onError(error: Throwable?) {
        handler.value.post { SplitErrorTask(0, this, error ?: IllegalStateException()).invoke() }
    }

    fun cancel() {
        cancelled = true
        activity = null
    }

    companion object {
        @JvmStatic
        fun toPageArray(pages: List<Int>): IntArray = pages.toIntArray()
    }

    /** A written file's copy into public storage (app.layout.DeferredTask kind 1): done, its path is kept; failed: onError. */
    override fun onStart(fileName: String?) {}
    override fun onComplete(fileName: String?) { if (fileName != null) filePaths.add(fileName) }
}
