package app.ui.tasks

import android.app.Activity
import androidx.appcompat.libconvert.b_2
import app.pdffiles.FileItem
import java.io.File

/**
 * Hears the converter for one conversion into [targetFile] and hands its progress, its result
 * (the written file) and its failure code to [Pdf2WordHelper]'s handler; a failure also shows the error dialog.
 */
class ConvertResultCallback(
    private val activity: Activity,
    private val targetFile: File,
    private val baseName: String?,
) : b_2.ConvertListener {
    /** The listener of the screen that started this conversion: its failure is dropped once another screen's has taken the slot. */
    private val listener = Pdf2WordHelper.listener

    override fun onProgress(percent: Float) {
        if (percent > Pdf2WordHelper.progress) {
            Pdf2WordHelper.progress = percent
            Pdf2WordHelper.handler.sendEmptyMessage(Pdf2WordHelper.MSG_PROGRESS)
        }
    }

    override fun onSuccess(outputPath: String) {
        Pdf2WordHelper.stopThread()
        val out = File(outputPath)
        val item = FileItem()
        item.path = out.absolutePath
        item.name = out.name
        item.size = out.length()
        item.lastModified = out.lastModified()
        Pdf2WordHelper.handler.obtainMessage(Pdf2WordHelper.MSG_RESULT, item).sendToTarget()
    }

    override fun onFail(code: Int, error: Throwable?) {
        if (Pdf2WordHelper.listener !== listener) return
        Pdf2WordHelper.stopThread()
        Pdf2WordHelper.errorCount++
        Pdf2WordHelper.handler.obtainMessage(Pdf2WordHelper.MSG_FAIL, code).sendToTarget()
        // as the helper's other failures (ConvertCallback.onFailed, cancelConvert) end: the error dialog
        activity.runOnUiThread(app.tasks.ResultTask(1, app.runtime.CoreRuntime.ConvertResult(code), activity))
    }
}
