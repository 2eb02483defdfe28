package app.tasks

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.HorizontalScrollView
import app.cache.CacheEntry
import app.cache.CacheManager
import app.callbacks2.FileNameUtils
import ads.request.StringDecoder
import app.ui.tasks.Pdf2WordHelper as ErrorReporter
import app.faqcallbacks.FaqFileCallback
import app.io.FileReaders
import app.storage.CopyResultCallback
import app.storage.PublicMediaStorage
import app.pdf.actions.ActionArgs
import app.pdf.actions.BaseDocumentActivity
import app.pdf.tasks.OverlayUpdateTask
import app.dialog2.SecurityQuestionDialog
import app.filewatch.FileScanner
import app.grid.header.DrawState
import app.loader.LoaderCallback
import app.locale.LocaleApi24
import app.logtext.LogMessageBuilder
import app.paths.PathUtils
import app.pdffiles.FileItem
import app.pdffiles.PdfRepository
import app.support.ToastUtil
import androidx.core.content.ContextCompat
import ads.request.StringDecoder.AdHelpers
import app.runners.ActionRunnable32
import app.runtime.CoreRuntime
import app.task2.TaskRunnable
import ads.request.StringDecoder.TextFormatter
import ads.request.StringDecoder.TextJoiner
import pdf.convert.handlers.ConvertHandler
import pdf.convert.handlers.ConvertResultRunnable
import pdf.reader.gesture.SignatureTouchListener
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.decrypt.EncryptionAndDecryptionHelper
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfChooserActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ConvertActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.faq.FAQActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import lib.editor.pdfeditor.ZjPDFCore
import com.google.android.spw.fc.poifs.crypt.OOXMLDecryptor
import com.google.android.spw.ss.model.baseModel.CellModel
import com.inmobi.media.Ik
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import kotlin.jvm.internal.Ref

class ActionRunnable(
    val type: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val result = second as OOXMLDecryptor.Result?
                // Created but never thrown.
                val defaultValue = IOException(
                    "Password verification failed: $result"
                )
                val processInfo = first as ActionArgs
                // app.dispatch2.DispatchRunnable kind 11's step (that class is not built): the
                // wrong-password toast while the screen lives, then the progress goes and the callback completes.
                processInfo.activity.mainHandler.post {
                    if (processInfo.activity.isAlive) ToastUtil.showIconToastWithOffset(processInfo.activity, processInfo.activity.getResources().getString(R.string.pdf_viewer_wrong_password), ContextCompat.getDrawable(processInfo.activity, R.drawable.ic_failed_rect), 0)
                    processInfo.activity.progressDialog?.dismiss()
                    processInfo.callback.onComplete()
                }
            }
            1 -> {
                val dFullException = first as CoreRuntime.ErrorType?
                val activity = second as Activity
                if (dFullException == CoreRuntime.ErrorType.NoSpaceException) {
                    // app.tasks.ActivityActionRunnable kind 3's step (that class is not built): the low-storage error.
                    AppExecutors.getInstance().mainExecutor.execute {
                        ErrorReporter.showErrorDialog(activity, IOException(AdHelpers.decodeString("f28QczJhKWVnbA1mOyALbmpkBHYQY2U=", "XCe0CwfP")))
                    }
                } else {
                    val throwable: Throwable = Exception(StringDecoder.decode("", ""))
                    ErrorReporter.showErrorDialog(activity, throwable)
                }
            }
            2 -> {
                if ((first as EditNoteActivity).isAlive() && !first.isFinishing()
                    && !first.getNoteState().isSaving
                    && !first.getNoteState().isDeleting) first.requestKeyboardFor(second as View)
            }
            3 -> {
                val items = (first as Ref.ObjectRef<*>).element as Collection<Nothing>
                CacheManager.getBookmarks().addAll(items)
                (second as MergePdfChooserActivity).adapterLazy.value.reloadItems()
            }
            4 -> {
                val imageCachePathList = first as ArrayList<CacheEntry?>?
                if (imageCachePathList != null) {
                    val savePathUtils = PublicMediaStorage.getInstance()
                    val activity = second as ConvertActivity
                    val strFolder = TextJoiner.decodeAndJoin(
                        "KUQuUgxhCWULXw==",
                        "FyfulENp",
                        SimpleDateFormat(
                            activity.getString(R.string.pattern), (
                                    if (Build.VERSION.SDK_INT >= 24) LocaleApi24.primary(
                                    activity.getResources().getConfiguration().locales
                                )
                                    else activity.getResources().getConfiguration().locale
                                    )
                        ).format(System.currentTimeMillis()),
                        StringBuilder()
                    )
                    val convertHandler = ConvertHandler(activity)
                    if (imageCachePathList.size == 0) {
                        StringDecoder.decode("", "")
                        StringDecoder.decode("", "")
                    } else {
                        StringDecoder.decode("", "")
                        StringDecoder.decode("", "")
                        val imagePathList = ArrayList<String?>()
                        val exceptionList = ArrayList<Exception?>()
                        for (i in 0 until imageCachePathList.size) {
                            if (imageCachePathList[i] != null) {
                                var imagePath = imageCachePathList[i]!!.key
                                val imageExt: String = FileUtils.getFileExtension(imagePath ?: "")
                                val extMatches = StringDecoder.decode("", "").equals(imageExt, ignoreCase = true)
                                val ext = if (extMatches)
                                    StringDecoder.decode("", "")
                                else
                                    StringDecoder.decode("", "")
                                val source =
                                    if (extMatches) PublicMediaStorage.pathTagPrefix else PublicMediaStorage.pathSeparatorTag
                                val strImageIndex: String
                                val number = i + 1
                                if (number < 10) {
                                    strImageIndex = FileNameUtils.appendLocalized(
                                        "MA==",
                                        "2bPaLD7a",
                                        StringBuilder(),
                                        number
                                    )
                                } else {
                                    strImageIndex = number.toString()
                                }
                                imagePath = imagePath ?: ""
                                val imageFile = File(imagePath)
                                val displayName =
                                    TextFormatter.builderOf(strFolder).append(StringDecoder.decode("", "")).append(strImageIndex)
                                        .append(ext).toString()
                                val folderCallback = CopyResultCallback(i, convertHandler, exceptionList)
                                val context = activity.applicationContext
                                var sourceSubDir = PublicMediaStorage.documentsSubfolder
                                val destinationSubDir = ""
                                if (!TextUtils.isEmpty(destinationSubDir)) {
                                    sourceSubDir =
                                        LogMessageBuilder.appendAndBuild(
                                            TextFormatter.builderOf(sourceSubDir),
                                            File.separator, destinationSubDir
                                        )
                                }
                                val string = PublicMediaStorage.copyToMediaStore(
                                    context,
                                    imageFile,
                                    source,
                                    PublicMediaStorage.picturesDirectoryName,
                                    sourceSubDir,
                                    displayName,
                                    false, folderCallback
                                )
                                if (!TextUtils.isEmpty(string)) {
                                    imagePathList.add(string)
                                }
                            }
                        }
                        val exception = if (exceptionList.size > 0) exceptionList.get(0) else null
                        val convActivity = convertHandler.activity
                        convActivity.handler!!.post(ConvertResultRunnable(convActivity,
                            imagePathList, exception))
                        PublicMediaStorage.scanFiles(activity, imagePathList)
                    }
                }
            }
            5 -> {
                var file = FileUtils.uriToFile(first as FAQActivity,
                    second as Uri
                )
                if (file != null
                    && !(file.exists()
                            && file.length() > 0
                            && PathUtils.isSupported(file.absolutePath))
                ) {
                    file = null
                }
                if (file != null) {
                    val inApp = PathUtils.isPdfFile(file.absolutePath)
                    if (inApp) {
                        FileUtils.recordOpenedFile(first, file.absolutePath)
                    }
                    val fileItem: FileItem? = FileScanner.instance.findByPath(
                        file.absolutePath)
                    if (fileItem != null) {
                        AppExecutors.getInstance().mainExecutor
                            .execute(TaskRunnable(1, first, fileItem))
                        return
                    }
                    val newItem = FileItem()
                    newItem.path = file.absolutePath
                    newItem.title = FileReaders.titleOf(file)
                    newItem.size = file.length()
                    newItem.lastModified = file.lastModified()
                    newItem.status = 0
                    if (inApp) {
                        try {
                            val zjPdfCore = ZjPDFCore(first,
                                file.absolutePath)
                            try {
                                newItem.isLocked = zjPdfCore.needsPassword()
                            } finally {
                                zjPdfCore.onDestroy()
                            }
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    } else {
                        newItem.encrypted = PathUtils.isOfficeLocked(file.absolutePath)
                    }
                    FileScanner.instance.scanSingleFile(first, newItem,
                        FaqFileCallback(first))
                } else {
                    AppExecutors.getInstance().mainExecutor.execute(ActionRunnable32(first, 4))
                }
            }
            6 -> Ik.a(first as Ik, second as HashMap<*, *>)
            7 -> {
                val loaderCallback = first as LoaderCallback
                loaderCallback.listener.pdfLoader.resultState.postError(second as Exception?)
            }
            8 -> {
                val baseDocumentActivity = first as BaseDocumentActivity
                EncryptionAndDecryptionHelper(
                    baseDocumentActivity,
                    baseDocumentActivity
                )
                    .start((second as FileItem).path, (second).getPassword())
            }
            9 -> (first as OverlayUpdateTask).host.let {
                it.highlightItems = second as ArrayList<Long?>?
                it.canvasView.invalidate()
            }
            10 -> {
                if ((first as SecurityQuestionDialog).isShowing) {
                    val scrollView = second as HorizontalScrollView
                    if (scrollView.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        scrollView.fullScroll(View.FOCUS_RIGHT)
                    } else {
                        scrollView.scrollTo(0, 0)
                    }
                }
            }
            11 -> (first as DrawState).bindCell(second as CellModel?)
            12 -> {
                val signatureTouchListener = first as SignatureTouchListener?
                signatureTouchListener!!.scaleToFit(second as View?)
                signatureTouchListener.bounceRequired = true
                signatureTouchListener.onGestureEnd()
            }
            13 -> (first as PdfRepository).database.let {
                val item = second as FileItem?
                if (item != null) {
                    try {
                        if (it.recordDao().update(item) <= 0) {
                            it.recordDao().insert(item)
                        }
                        StringDecoder.decode("", "")
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            }
            else -> {
                // Drop every entry at the deleted path or below it.
                val scanner = first as FileScanner
                val files =
                    scanner.getVisibleFiles()
                val cache =
                    scanner.getAllFiles()
                val set =
                    scanner.scannedPaths
                val newPaths =
                    ArrayList(set)
                val deletedPath = second as String?
                val visibleIterator: MutableIterator<FileItem?> = files.iterator()
                while (visibleIterator.hasNext()) {
                    val file = visibleIterator.next() ?: continue
                    val filePath = file.path
                    if (filePath != null && (TextUtils.equals(filePath, deletedPath)
                                || filePath.startsWith(TextFormatter.builderOf(deletedPath)
                            .append(StringDecoder.decode("", ""))
                            .toString()))
                    ) {
                        visibleIterator.remove()
                        newPaths.remove(file.path)
                    }
                }
                val cacheIterator: MutableIterator<FileItem?> = cache.iterator()
                while (cacheIterator.hasNext()) {
                    val file = cacheIterator.next() ?: continue
                    val filePath = file.path
                    if (filePath != null && (TextUtils.equals(filePath, deletedPath)
                                || filePath.startsWith(TextFormatter.builderOf(deletedPath)
                            .append(StringDecoder.decode("", ""))
                            .toString()))
                    ) {
                        cacheIterator.remove()
                        newPaths.remove(file.path)
                    }
                }
                val allFiles = scanner.allFiles
                allFiles.clear()
                allFiles.addAll(cache)
                val localFiles = scanner.localFiles
                localFiles.clear()
                localFiles.addAll(files)
                set.clear()
                set.addAll(newPaths)
            }
        }
    }

}
