package app.callbacks2

import ads.request.StringDecoder
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import app.filewatch.FileScanner
import logging.LogHelper
import ads.request.StringDecoder.NameFormatter
import app.pdffiles.FileItem
import app.collect.ItemList
import app.runner.PeriodId
import app.support.FileSaveListener
import app.tasks2.DispatchRunnable
import app.ui.tasks.ActionTask as CallbackTask
import app.ui.tasks.DispatchRunnable as NotifyTask
import com.inmobi.media.Bj
import com.inmobi.media.yj
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import lib.editor.pdfeditor.ZjPDFCore
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p.WPSConvertPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import pdf.reader.pdfviewer.pdfeditor.utils.PdfEncryptListener

class BackgroundTask(val mode: Int, val target: Any?, val arg1: Any?, val arg2: Any?) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // media3's period queue tells its analytics collector (MediaEventListener) of the queue and the period being read
                (target as ResultHandler).delegate.onQueueUpdated((arg1 as ItemList.Builder).build(), arg2 as PeriodId.Id?)
            }
            1 -> {
                if ((target as WPSConvertPreviewActivity).isUiAvailable()) {
                    (arg1 as TextView).requestLayout()
                    (arg2 as TextView).requestLayout()
                }
            }
            2 -> {
                val view = arg1 as ImageView?
                val pair = arg2 as Pair<*, *>?
                yj.a(target as Bj?, view, pair)
            }
            3 -> {
                val activity = target as PDFPreviewActivity
                val fileScanner = FileScanner.InstanceHolder.instance
                fileScanner.updateLastModified(activity.pdfPath)

                val filePath = arg1 as String?
                val passwd = arg2 as String?
                FileUtils.recordOpen(activity, filePath, passwd)

                if (activity.fileRecord.id == 0L) {
                    val fileItem = fileScanner.findByPath(filePath)
                    if (fileItem != null) {
                        activity.fileRecord.id = fileItem.id
                        val sourceRecord = activity.sourceRecord
                        if (sourceRecord != null && sourceRecord.id == 0L) {
                            sourceRecord.id = fileItem.id
                        }
                    }
                }

                val noteItem = activity.fileRecord
                noteItem.openFlag = 1
                noteItem.lastOpenTime = System.currentTimeMillis()
                fileScanner.saveFileAsync(activity, activity.fileRecord)

                var pendingCore: ZjPDFCore? = null
                try {
                    val zjPdfCore = ZjPDFCore(activity, activity.pdfPath)
                    pendingCore = zjPdfCore
                    if (zjPdfCore.needsPassword() && !TextUtils.isEmpty(activity.password)) {
                        zjPdfCore.authenticatePassword(activity.password)
                    }

                    check(zjPdfCore.countPages() > 0) // the engine reads no page from a file it can't open
                    zjPdfCore.transportData(activity.transportPayload)

                    pendingCore = null
                    activity.onCoreLoaded(zjPdfCore)
                } catch (e: Exception) {
                    pendingCore?.onDestroy()
                    e.printStackTrace()
                    activity.runOnUiThread { activity.showToast(pdf.reader.pdfviewer.pdfeditor.R.string.basepdf_file_damaged) }
                }
            }
            4 -> {
                val passwd = arg1 as String?
                val fileSaveListener = arg2 as FileSaveListener
                val outputDir = FileUtils.getOutputDirectory()
                val sourceFile = target as File
                val fileName = FileUtils.getFileName(sourceFile.absolutePath)
                val newFile = File(outputDir, StringUtils.concat(NameFormatter.format(fileName), "", ""))
                if (newFile.exists()) {
                    newFile.delete()
                }
                try {
                    newFile.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                val password = try {
                    LogHelper.getInstance()
                    LogHelper.log(StringDecoder.decode("", ""))
                    val pdfCore = ZjPDFCore(ReaderApplication.getAppContext(), sourceFile.absolutePath)
                    try {
                        pdfCore.getFormatPassword(passwd)
                    } finally {
                        pdfCore.onDestroy()
                    }
                } catch (e: Exception) {
                    LogHelper.getInstance()
                    LogHelper.log(StringDecoder.decode("", ""))
                    e.printStackTrace()
                    AppExecutors.getInstance().mainExecutor.execute(CallbackTask(fileSaveListener, 18))
                    return
                }
                val canceled = AtomicBoolean(false)
                val encryptProgressListener = PdfEncryptListener(canceled, fileSaveListener)
                if (ZjPDFCore.createPdf(sourceFile.absolutePath, newFile.absolutePath, password, false, encryptProgressListener) > 0) {
                    AppExecutors.getInstance().mainExecutor.execute(DispatchRunnable(17, fileSaveListener, newFile))
                } else {
                    LogHelper.getInstance()
                    LogHelper.log(StringDecoder.decode("", ""))
                    AppExecutors.getInstance().mainExecutor.execute(NotifyTask(fileSaveListener, 21))
                }
            }
            else -> {
                val scanner = target as FileScanner
                val oldPath = arg1 as String?
                if (oldPath != null) {
                    val newInfo = arg2 as FileItem
                    val newPath = newInfo.path
                    if (newPath != null) {
                        // replace the renamed entry in both lists and in the path set
                        var localChanged = false
                        var i = 0
                        while (i < scanner.localFiles.size) {
                            val item = scanner.localFiles[i]
                            if (item != null && oldPath.equals(item.path)) {
                                scanner.localFiles.removeAt(i)
                                scanner.localFiles.add(newInfo)
                                localChanged = true
                                break
                            }
                            i++
                        }
                        i = 0
                        while (i < scanner.allFiles.size) {
                            val item = scanner.allFiles[i]
                            if (item != null && oldPath.equals(item.path)) {
                                scanner.allFiles.removeAt(i)
                                scanner.allFiles.add(newInfo)
                                break
                            }
                            i++
                        }
                        scanner.scannedPaths.remove(oldPath)
                        scanner.scannedPaths.add(newPath)
                        if (localChanged) {
                            scanner.notifyChanged()
                        }
                        return
                    }
                    StringDecoder.decode("", "")
                } else {
                    StringDecoder.decode("", "")
                }
                return
            }
        }
    }
}
