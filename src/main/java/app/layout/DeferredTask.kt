package app.layout

import app.pdf.actions.BasePdfActivity
import actions.PasswordAction
import ads.AdLoadCallback
import app.analytics2.TrackingHelper
import android.content.Context
import com.my.target.M_2
import com.my.target.Y_2
import app.dispatch3.FolderSaveCall
import app.io.FileReaders
import app.pdf.preview.FilePickerCallback
import java.io.File
import kotlin.jvm.internal.Ref
import lib.editor.pdfeditor.ZjPDFCore
import pdf.reader.pdfviewer.pdfeditor.decrypt.EncryptionAndDecryptionHelper
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.split.SplitPdfManager
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import app.pdffiles.FileItem
import preview.callbacks.PreviewTask
import app.executor.TaskExecutor
import app.executors.TaskRunner
import model.file.FileEntry
import split.SplitProgressTask
import app.storage.PublicMediaStorage
import ads.request.StringDecoder
import app.support.LogHelper
import app.support.LogUtils2
import app.support.PasswordDialogController
import app.ui.tasks.ActionTask
import tasks.ItemHolder
import app.util.ReaderDelegate

class DeferredTask(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?
) : Runnable {

    constructor(target: ContainerHost, payload: ArrayList<*>, extra: ContainerNode, tag: String) :
        this(0, target, payload, extra)

    override fun run() {
        when (kind) {
            0 -> {
                val handler = target as ContainerHost
                (payload as ArrayList<Any?>).remove(extra as ContainerNode)
                handler.controller.refresh()
            }
            1 -> {
                val pdfManager = target as SplitPdfManager
                val sourceFilePath = payload as String
                val outputDir = extra as String
                try {
                    FileUtils.initState
                    val splitOutputDir = File(FileUtils.resolvePath(StringDecoder.decode("", "")))
                    FileReaders.clean(splitOutputDir)
                    splitOutputDir.mkdirs()
                    val itemCount = pdfManager.entries.size
                    pdfManager.entries.forEachIndexed { index, splitPdfItem ->
                        val fileEntry = splitPdfItem as FileEntry

                        val updateTask = SplitProgressTask(pdfManager, index, itemCount)
                        pdfManager.handler.value.post(ActionTask(updateTask, 3))

                        val baseFilePath = splitOutputDir.absoluteFile.toString() + File.separator + fileEntry.name +
                            StringDecoder.decode("", "")
                        val outputPdfFile = File(baseFilePath)
                        if (outputPdfFile.exists()) {
                            outputPdfFile.delete()
                        }
                        outputPdfFile.createNewFile()

                        try {
                            val sourcePath = outputPdfFile.absolutePath
                            val sourcePaths = arrayOf(sourceFilePath)
                            val pageList = fileEntry.pages
                            // Page numbers are passed one-based.
                            val adjustedPageList = pageList.map { it.toInt() + 1 }
                            val pageRange = SplitPdfManager.toPageArray(adjustedPageList)
                            val result = ZjPDFCore.mergePdf(sourcePath, sourcePaths, pageRange, pdfManager)
                            if (result > 0) {
                                val storage = PublicMediaStorage.getInstance()
                                val activity = pdfManager.activity
                                val fileType = StringDecoder.decode("", "")
                                PublicMediaStorage.saveToPublicDirectory(activity, outputPdfFile, fileType, outputDir, PublicMediaStorage.pathTagSuffix, pdfManager)
                            }
                        } catch (error: Throwable) {
                            LogUtils2.logTagged(
                                StringDecoder.decode("", ""),
                                error.toString()
                            )
                            pdfManager.errorCount++
                            pdfManager.onError(error)
                        }
                    }
                    pdfManager.handler.value.postDelayed(ItemHolder(pdfManager, 1), 200L)
                } catch (error: Throwable) {
                    pdfManager.onError(error)
                    LogHelper.logError(StringDecoder.decode("", ""), error)
                    LogUtils2.log(StringDecoder.decode("", "") + error)
                }
            }
            2 -> {
                val self = target as Y_2
                val item = payload as M_2
                val ctx = extra as Context
                self.e(item, ctx, AdLoadCallback(self, item, ctx))
            }
            3 -> {
                val pdfActivity = target as BasePdfActivity
                val passwordAndDecryptionHelper = EncryptionAndDecryptionHelper(pdfActivity, pdfActivity)
                val fileItem = payload as FileItem
                passwordAndDecryptionHelper.process(fileItem.path, extra as String)
            }
            4 -> {
                val action = target as PasswordAction
                val callback = PasswordAction.Callback(action)
                val decryptionHelper = EncryptionAndDecryptionHelper(action.activity, callback)
                val fileItem = payload as FileItem
                decryptionHelper.processNamedFile(fileItem.path, fileItem.fileName(), extra as String)
            }
            5 -> {
                val scheduler = target as TaskExecutor
                val listener = extra as TaskRunner.ErrorListener
                scheduler.executor.execute(PreviewTask(3, payload as Runnable, listener))
            }
            6 -> {
                val updater = target as FilePickerCallback
                val previewExecutor = PDFPreviewActivity.EXECUTOR
                updater.previewActivity.openFile(payload as String, extra as FileItem)
            }
            7 -> {
                val controller = target as PasswordDialogController
                val helper = EncryptionAndDecryptionHelper(controller.activity, ReaderDelegate(controller))
                val fileItem = payload as FileItem
                helper.processNamedFile(fileItem.path, fileItem.fileName(), extra as String)
            }
            else -> {
                val activityFeature = target as FolderInternalActivity
                val featureLptm = payload as Ref.IntRef
                val encryptAsyncTaskFeature = extra as Ref.IntRef
                val companion = FolderInternalActivity.Companion
                if (activityFeature.isAlive()) {
                    activityFeature.isBusy = false
                    activityFeature.hideLoading()
                    if (featureLptm.element > 0) {
                        TrackingHelper.logIfValid(
                            activityFeature,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                        activityFeature.refreshFiles()
                    }
                    val searchRunnable = activityFeature.progressTask
                    if (searchRunnable != null) {
                        activityFeature.handler.removeCallbacks(searchRunnable)
                    }
                    activityFeature.progressTask = null
                    activityFeature.runTask(FolderSaveCall(1, encryptAsyncTaskFeature, activityFeature, featureLptm))
                }
            }
        }
    }
}
