package pdf.reader.pdfviewer.pdfeditor.helper

import androidx.lifecycle.MutableLiveData
import app.pdffiles.FileItem
import lib.editor.pdfeditor.ZjPDFCore
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The application-wide PDF compression task: compresses a file at a chosen level (1 low,
 * 2 medium, 3 high, as CompressionQualityDialog gives it) on a worker thread and publishes
 * progress and the result through [stateHolder].
 */
class CompressPdfTask {

    /** Holds the last state; observers get each published one. */
    class StateHolder : MutableLiveData<AsyncResult>(AsyncResult.Idle) {
        fun publish(state: AsyncResult) {
            postValue(state)
        }
    }

    val isCompressing = AtomicBoolean(false)
    val isWaitingResult = AtomicBoolean(false)
    val stateHolder = StateHolder()

    /** Starts compressing path (opened with password) unless a compression is running. */
    fun start(level: Int, path: String, password: String?, listener: Any?) {
        if (!isCompressing.compareAndSet(false, true)) return
        isWaitingResult.set(true)
        stateHolder.publish(AsyncResult.Progress(0))
        Thread { run(level, path, password) }.start()
    }

    fun run(level: Int, path: String, password: String?) {
        try {
            val src = File(path)
            val out = File(src.parentFile, src.nameWithoutExtension + "_compressed.pdf")
            val quality = when (level) {
                3 -> 30
                2 -> 50
                else -> 75
            }
            stateHolder.publish(AsyncResult.Progress(10))
            val size = ZjPDFCore.compressPdf(ReaderApplication.getAppContext(), src.absolutePath, out.absolutePath, password, quality)
            if (size < 0) throw RuntimeException("compress failed: $path")
            // A result larger than the input keeps the input's bytes.
            if (size > src.length()) src.copyTo(out, true)
            // As the code's other written files end (MergeTask's scanFiles, SplitPdfSelectionCallback's recordFile): the media store hears of it.
            app.storage.PublicMediaStorage.scanFiles(ReaderApplication.getAppContext(), arrayListOf(out.absolutePath))
            val item = FileItem()
            item.name = out.name
            item.path = out.absolutePath
            item.size = out.length()
            stateHolder.publish(AsyncResult.Progress(100))
            stateHolder.publish(AsyncResult.Success(item))
        } catch (e: Throwable) {
            stateHolder.publish(AsyncResult.Failure(e))
        } finally {
            isCompressing.set(false)
        }
    }
}
