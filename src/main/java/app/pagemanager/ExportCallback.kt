/*
 * Receives the reloaded file list after an export or save, tells the system the file changed, logs
 * the time elapsed since startTime, and posts the activity's saved message with the first listed
 * file, or the original fileInfo when the list is empty, so that it arrives no sooner than 500 ms
 * after startTime.
 */
package app.pagemanager

import ads.request.StringDecoder.StringCodec
import app.insets.isActivityAlive
import ads.request.StringDecoder.LogBuilder
import app.pdffiles.FileItem
import app.pdffiles.PdfRepository
import app.support.LogUtils2
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils

class ExportCallback(
    val filePath: String, val fileInfo: FileItem, val activity: PDFPageManagerActivity,
    val startTime: Long
) : PdfRepository.ListCallback {
    override fun onLoaded(list: ArrayList<FileItem>) {
        try {
            FileUtils.getInstance()
            FileUtils.notifyFileChanged(ReaderApplication.getContext(), filePath)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val newFileInfo = if (list.isNotEmpty()) list[0] else fileInfo
        val message = activity.uiHandler.obtainMessage(activity.savedMessageWhat, newFileInfo)
        val current = System.currentTimeMillis()
        val builder = StringBuilder()
        LogBuilder.appendDecoded("HHgccghjGSAKYRpla2QqbhMgBW4WOiA=", "RFAlnI1M", builder, activity.taskId)
        LogUtils2.logTagged(activity.logTag, builder.append(StringCodec.decode("EXVDZWJ0I20iOiA=", "IjxDSpmO")).append(current - startTime).toString())
        // Delay is 500 minus elapsed ms, floored at 0: elapsed 120 gives 380, elapsed 700 gives 0;
        // nothing is sent once the activity is gone.
        if (isActivityAlive(activity)) activity.uiHandler.sendMessageDelayed(message, (500 - (current - startTime)).toInt().let {
            if (it > 0) it else 0
        }.toLong())
    }
    override fun onError() {
    }
}
