package app.callbacks3

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import app.ixmeren.ScreenActionFactory
import app.cache.BitmapCache
import app.cache.CacheManager
import app.common.MainThreadTask
import imaging.ImagePdfTask
import app.crypto.PasswordRequest
import app.dialog2.DelayedDialogRunnable
import app.dialog2.FileMoreMenu
import app.dialog2.MoreMenuDialog
import app.dialog2.OpenLinkDialog
import app.binding.PdfMoreMenuBinding
import app.files.FileNameUtils
import app.io.FileReaders
import app.filewatch.FileScanner
import app.folder.listener.DialogDismissTask
import app.folder.listener.DialogShowTask
import app.folder.listener.EmptyFileListCallback
import app.folder.listener.ProgressHintTask
import app.function.NoArgFunction
import app.insets.isActivityAlive
import app.insets.isActivityDead
import app.history.PageManagerAction
import app.pagemanager.PageAppendTask
import app.repository.PageRepository
import app.pagestate.ImageItem
import app.paths.PathUtils
import app.pdf.tasks.EditAction
import app.pdf.tasks.TaskHost
import app.pdffiles.FileItem
import app.result.ResultCallback
import app.runtime.CoreRuntime
import app.support.LogHelper
import app.support.LogUtils2
import app.support.ToastUtil
import app.ui.tasks.Pdf2WordHelper
import app.ui.tasks.SwitchRunnable
import app.billing.coroutines.FileAccessChecker
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.l1_2
import com.inmobi.media.lk
import com.my.target.l0_2
import lib.editor.pdfeditor.ZjPDFCore
import pdf.convert.handlers.ImageConvertCallback
import pdf.reader.pdfviewer.pdfeditor.decrypt.EncryptionAndDecryptionHelper
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p.WPSConvertPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.merge.MergePdfManager
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchActivity
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import app.pdf.actions.DocumentOpener
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2
import ads.request.StringDecoder
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Locale
import kotlin.jvm.internal.Ref

class DispatchRunnable2(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {

    override fun run() {
        when (kind) {

            0 -> {
                val activity = target as PdfReaderHomeActivity
                activity.prepareOpen()
                activity.handler.sendEmptyMessage(8)

                val fileItem = payload as FileItem?
                if (fileItem != null && !activity.isFinishing && !activity.isDestroyed) {
                    DocumentOpener.open(
                        activity,
                        fileItem.filePath,
                        fileItem,
                        0,
                        StringDecoder.AdHelpers.decodeString(
                            "",
                            ""
                        )
                    )
                }
            }

            1 -> {
                val activity = target as PdfSearchActivity
                val request = payload as PasswordRequest
                val wantUnlock = request.unlock
                val password = request.password
                val fileItem = request.file
                if (wantUnlock) {
                    EncryptionAndDecryptionHelper(activity, activity).start(fileItem.filePath, password)
                } else {
                    EncryptionAndDecryptionHelper(activity, activity).process(fileItem.filePath, password)
                }
            }

            2 -> {
                val activity = target as WPSConvertPreviewActivity
                if (activity.isAlive()) {
                    val filePath = payload as String?
                    if (filePath != null && filePath.isNotEmpty()) {
                        val prev = activity.linkDialog
                        if (prev != null) {
                            if (prev.isShowing) {
                                prev.dismiss()
                            }
                        }
                        val dialog = OpenLinkDialog(
                            activity,
                            filePath,
                            FileNameUtils.getName(activity.sourceFile),
                            ScreenActionFactory(activity, 2)
                        )
                        dialog.show()
                        activity.linkDialog = dialog
                    }
                }
            }


            3 -> {
                val view = target as InMobiBanner
                val callback = payload as NoArgFunction?
                InMobiBanner.a(view, callback)
            }

            4 -> {
                val busLite = target as l1_2
                val adapter = payload as lk?
                l1_2.a(busLite, adapter)
            }

            5 -> {
                val activity = target as l0_2.c_2
                val safeContent = payload as String?
                if (TextUtils.isEmpty(safeContent)) {
                    activity.a.g("expand", "Failed to handling mraid")
                    activity.d.dismiss()
                } else {
                    activity.a.k(safeContent)
                }
            }

            6 -> {
                (target as TaskHost.ItemCallback).host
                    .notifyFontInfo(payload as EditAction)
            }

            7 -> {
                val activity = target as TaskHost.ProcessCallback
                val info = payload as ZjPDFCore.SelectInfo

                activity.host.selectInfo = info
                activity.host.notifySelectInfo(null)
            }

            8 -> {
                val dialog = target as MoreMenuDialog
                val feature = payload as Int? ?: return

                val tag = when (feature) {
                    CoreRuntime.STATE_LOADING -> 1
                    CoreRuntime.STATE_FAILED -> 2
                    else -> 0
                }

                val active = Pdf2WordHelper.started &&
                        (tag == 1 || tag == 2)

                (dialog.binding!! as PdfMoreMenuBinding).badgeView.visibility =
                    if (active) View.VISIBLE else View.GONE
                if (active) {
                    Pdf2WordHelper.updateBadge(
                        (dialog.binding!! as PdfMoreMenuBinding).badgeView,
                        tag == 2
                    )
                }

                if (feature == CoreRuntime.STATE_LOADED && dialog.isLoading) {
                    dialog.isLoading = false
                    dialog.cancel()
                    dialog.listener?.onDetails(dialog.item)
                }
            }

            9 -> {
                val filePath = target as String
                val hostRef = payload as FileMoreMenu

                // Stays true only when the check itself throws
                var failed = true
                var result = false
                try {
                    val checker = FileAccessChecker.editModule
                    if (checker != null) {
                        result = checker.check(filePath)
                    }
                    failed = false
                } catch (e: Throwable) {
                }

                AppExecutors.getInstance()
                    .mainExecutor
                    .execute(
                        DelayedDialogRunnable(
                            hostRef,
                            failed,
                            result
                        )
                    )
            }
            10 -> {
                val mgr = target as MergePdfManager
                val ctx = mgr.activity ?: return
                val path = payload as String

                if (isActivityDead(ctx)) return

                val pdf = File(path)
                if (!pdf.exists()) {
                    ToastUtil.showShortToast(ctx, StringDecoder.AdHelpers.decodeString("", ""))
                    return
                }

                val ext = FileReaders.getExtension(pdf)
                if (ext.lowercase(Locale.getDefault()) != StringDecoder.AdHelpers.decodeString("", "")) {
                    ToastUtil.showShortToast(ctx, StringDecoder.AdHelpers.decodeString("", ""))
                    return
                }

                FileScanner.instance.notifyChanged()
                val item = FileItem().apply {
                    lastModified = pdf.lastModified()
                    filePath = pdf.absolutePath
                    size = pdf.length()
                    title = FileReaders.getTitle(pdf)
                }
                LogHelper.logInfo(
                    StringDecoder.AdHelpers.decodeString(
                        "",
                        ""
                    ) + item.filePath + StringDecoder.AdHelpers.decodeString("", "") + item.size
                )
                LogUtils2.log(
                    StringDecoder.AdHelpers.decodeString(
                        "",
                        ""
                    ) + item.size
                )
                CacheManager.getRecentFiles().clear()

                FileScanner.instance
                    .scanSingleFile(ctx, item, MergeResultCallback(ctx, path))
            }

            11 -> {
                val saver = target as ImagePdfTask
                val ctx = saver.activity ?: return
                val path = payload as String

                val pdf = File(path)
                if (!pdf.exists()) {
                    ToastUtil.showShortToast(ctx, StringDecoder.AdHelpers.decodeString("", ""))
                    saver.activity = null
                    return
                }

                val ext = FileReaders.getExtension(pdf)
                if (ext.lowercase(Locale.getDefault()) != StringDecoder.AdHelpers.decodeString("", "")) {
                    ToastUtil.showShortToast(ctx, StringDecoder.AdHelpers.decodeString("", ""))
                    saver.activity = null
                    return
                }

                val item = FileItem().apply {
                    lastModified = pdf.lastModified()
                    filePath = pdf.absolutePath
                    size = pdf.length()
                    title = FileReaders.getTitle(pdf)
                }
                LogHelper.logInfo(
                    StringDecoder.AdHelpers.decodeString(
                        "",
                        ""
                    ) + item.filePath + StringDecoder.AdHelpers.decodeString("", "") + item.size
                )
                LogUtils2.log(
                    StringDecoder.AdHelpers.decodeString(
                        "",
                        ""
                    ) + item.size
                )

                FileScanner.instance
                    .scanSingleFile(ctx, item, ImageConvertCallback(path, ctx))

                saver.activity = null
            }

            12 -> {
                val activity = target as PDFPageManagerActivity
                @Suppress("UNCHECKED_CAST")
                val picked = payload as List<ImageItem>

                activity.isInserting = true
                try {
                    val pageUris = PageRepository.selectionData.value as ArrayList<*>?
                    val slots = pageUris?.filterNotNull() ?: emptyList()

                    val insertAt = if (slots.isEmpty()) {
                        activity.pageAdapter().items.size
                    } else {
                        var highest = 0
                        for (slot in slots) {
                            val index = (slot as BitmapCache).index
                            if (index > highest) {
                                highest = index
                            }
                        }
                        val want = highest + 1
                        when {
                            want > activity.pageAdapter().items.size -> activity.pageAdapter().items.size
                            want < 0 -> 0
                            else -> want
                        }
                    }

                    val selectedPaths = picked
                        .map { it.source?.path }
                        .toTypedArray()

                    val added = activity.pdfCore?.insertFiles(selectedPaths, insertAt) ?: 0
                    val keepLoading = added < picked.size

                    if (added > 0) {
                        activity.pdfCore?.addPageManagerAction(
                            PageManagerAction().also {
                                it.type = 1
                                it.position = insertAt
                                it.count = added
                            }
                        )
                    }

                    if (isActivityAlive(activity)) {
                        activity.handler.post(
                            PageAppendTask(
                                Ref.BooleanRef().also { it.element = keepLoading },
                                activity,
                                Ref.IntRef().also { it.element = added },
                                insertAt
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity.isInserting = false
                }
            }

            13 -> {
                val parent = target as String
                val name = payload as String

                FileScanner.instance.updateRecord(parent, name)
            }
            14 -> {
                val activity = target as Context

                ToastUtil.showToast(
                    activity,
                    0,
                    activity.getString(2131952660)
                )
                (payload as ResultCallback).onResult(false)
            }
            else -> {
                val activity = target as FolderInternalActivity
                val uri = payload as Uri?

                try {
                    val tempFile = FileUtils.copyFromUri(activity, uri)
                    if (tempFile == null || !tempFile.exists() || tempFile.length() <= 0) {
                        activity.runOnUiThread(DialogDismissTask(activity, 0))
                        return
                    }
                    var fileName = tempFile.name
                    if (fileName.isNullOrEmpty() || !PathUtils.isSupported(fileName)) {
                        activity.runOnUiThread(DialogShowTask(activity, 1))
                        return
                    }
                    val targetDir = activity.folderPath ?: return
                    val targetFile = File(targetDir)
                    if (!targetFile.exists()) {
                        targetFile.mkdirs()
                    }
                    var destFile = File(targetFile, fileName)
                    // 如果文件名已存在，递增文件名
                    while (destFile.exists()) {
                        fileName = FileUtils2.nextName(fileName)
                        destFile = File(targetFile, fileName)
                    }
                    // 复制文件内容
                    FileInputStream(tempFile).use { input ->
                        FileOutputStream(destFile).use { output ->
                            input.copyTo(output)
                        }
                    }
                    if (destFile.exists() && destFile.length() > 0) {
                        val copiedFilePath = destFile.absolutePath
                        val newItem = FileItem().apply {
                            filePath = copiedFilePath
                            title = FileReaders.getTitle(destFile)
                            size = destFile.length()
                            lastModified = destFile.lastModified()
                            state = 0
                            fileType = PathUtils.getFileType(copiedFilePath)
                        }
                        FileScanner.instance.scanSingleFile(
                            activity,
                            newItem,
                            EmptyFileListCallback()
                        )
                        FileUtils.notifyFileAdded(activity, copiedFilePath)
                        activity.runOnUiThread(SwitchRunnable(activity, 23))
                    } else {
                        activity.runOnUiThread(ProgressHintTask(activity, 1))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    CrashReporting.Analytics.getInstance()
                        .recordException(e)
                    LogHelper.logError(
                        StringDecoder.AdHelpers.decodeString(
                            "",
                            ""
                        ), e
                    )
                    activity.runOnUiThread(MainThreadTask(activity, 22))
                }
            }
        }
    }
}
