package app.callbacks2

import actions.ResultRunnable
import app.tracking.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.net.Uri
import android.text.TextUtils
import android.util.Pair
import android.widget.TextView
import net.lingala.zip4j.ZipFile as ZipArchive
import app.callbacks3.AdEventForwarder as FilesLoadedCallback
import com.inmobi.media.xa_2
import app.analytics2.RemoteConfig
import convert.CallbackRunnable
import convert.ContextRunnable
import app.ui.tasks.Pdf2WordHelper as ConvertEngine
import app.dialog2.PdfMoreMenuDialog as TextSearchManager
import dispatch.RequestRunnable
import net.lingala.zip4j.model.UnzipParameters as ExtractParams
import ads.request.AdHelpers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Objects
import java.util.zip.ZipFile
import lib.editor.pdfeditor.ZjPDFCore
import app.runner.Defaults as MediaLoadData
import app.runner.PeriodId
import app.pdffiles.FileItem
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import app.rate.RatePrefsStore
import net.lingala.zip4j.progress.ProgressMonitor
import app.pdf.tasks.PdfActivity as ReadPdfDocumentView
import app.pdf.tasks.EditAction as SelectChangeType
import app.runtime.CoreRuntime
import app.filewatch.FileScanner
import app.result.ResultCallback as ShareCallback
import stats.ErrorReporter
import ads.video.HttpClient
import stats.StatErrorListener
import stats.StatItem
import stats.StatUrlUtils
import stats.UiExecutor
import stats.UrlResolveTask
import app.support.MainThreadHandler

/**
 * [Runnable] that performs one of several small tasks, selected by [taskType].
 *
 * @property taskType      selects the task to run
 * @param first            primary argument
 * @param second           secondary argument
 * @param third            tertiary argument
 */
class TaskRunnable(
    val taskType: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> { // forwards a media event to the listener of the outer helper
                val host = (first as SourceRegistry.Holder).outer.host
                val pair = second as Pair<*, *>
                val index = pair.first as Int
                val periodId = pair.second as PeriodId.Id
                host.onLoadEvent(index, periodId, third as MediaLoadData?)
            }

            1 -> { // shows the found files and reloads the list
                val searchActivity = first as PdfAndFolderSearchActivity
                val loadedCallback = FilesLoadedCallback(searchActivity, third as ArrayList<*>?)
                searchActivity.initDecryptState(second as ArrayList<*>?, loadedCallback)
                val folderPaths: ArrayList<String> = ArrayList()
                searchActivity.startDecryptTask(AdHelpers.decode("", ""), null, folderPaths, false)
            }

            2 -> {
                val key = second as String?
                val value = third as String?
                xa_2.a(first as xa_2, key, value)
            }

            3 -> { // requests every stat url and reports failures
                val httpClient = HttpClient()
                for (item in first as ArrayList<StatItem>) {
                    StatUrlUtils.prepare(item)
                    val validUrl = StatUrlUtils.getValidUrl(item.statUrl, item.needDecode)
                    val statType = item.statType
                    val listener = second as StatErrorListener
                    val statUrl = item.statUrl
                    if (validUrl == null) {
                        listener.onError(0, 9000, "getValidUrl is null for statType=" + statType + ", needDecode=" + item.needDecode + ", statUrl=" + statUrl)
                        continue
                    }
                    val response = httpClient.request((third as Context).applicationContext, validUrl, null, null)
                    if (response.responseCode != 200) {
                        listener.onError(0, 9000, "responseCode=" + response.responseCode + ", statType=" + statType + ", needDecode=" + item.needDecode + ", statUrl=" + statUrl)
                    }
                }
            }

            4 -> { // resolves a url and hands the result back on the UI thread
                val task = first as UrlResolveTask
                val http = HttpClient()
                val context = second as Context
                val url = task.url
                val response = http.request(context, url, null, null)
                val resolvedUrl = response.body as String?
                if (TextUtils.isEmpty(resolvedUrl)) {
                    val message = "resolvedUrl is empty, url=" + url + ", responseCode=" + response.responseCode
                    (third as ErrorReporter).report(2, 1, 7004, message)
                }
                if (task.callback != null) {
                    UiExecutor.post(RequestRunnable(10, task, resolvedUrl))
                }
            }

            5 -> { // applies a new selection and reports a font change
                val view = first as ReadPdfDocumentView
                val newSelectInfo = second as ZjPDFCore.SelectInfo?
                val changeType = third as SelectChangeType?
                val previousInfo = view.selectInfo
                view.selectInfo = newSelectInfo
                if (previousInfo != null && changeType === SelectChangeType.CHANGE_FONT) {
                    val listener = view.activityCallback
                    if (listener != null) {
                        val newFontName = newSelectInfo!!.name
                        val oldFontName = previousInfo.name
                        var fontStyle = 2
                        if (TextUtils.equals(newFontName, "MultiFont")) {
                            fontStyle = 1
                        } else if (TextUtils.equals(oldFontName, newFontName)) {
                            fontStyle = 0
                        }
                        listener.onFontChanged(newFontName, fontStyle, false)
                        view.activityCallback = null
                    }
                }
                view.notifySelectInfo(changeType)
            }

            6 -> { // copies the text size to the other views and pads the source view
                val dialog = first as TextSearchManager
                val fromView = second as TextView
                val textSizePx = fromView.textSize
                val toViews = third as Array<TextView>
                var j = 0
                while (j < toViews.size) {
                    toViews[j].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
                    j++
                }
                val resources = dialog.context.resources
                fromView.setPadding(
                    resources.getDimensionPixelSize(R.dimen.dp_4),
                    resources.getDimensionPixelSize(R.dimen.dp_1),
                    resources.getDimensionPixelSize(R.dimen.dp_4),
                    resources.getDimensionPixelSize(R.dimen.dp_1),
                )
                fromView.requestLayout()
            }

            7 -> {
                unZipAndLoadSo()
            }

            8 -> { // builds the share intent for the given files
                val callback = second as ShareCallback
                val filePaths = first as List<*>?
                var dataBytes = 0
                try {
                    if (filePaths == null || filePaths.isEmpty()) {
                        MainThreadHandler.Holder.INSTANCE.runOnMainThread(CallbackRunnable(callback, 22))
                        return
                    }
                    val sb = StringBuilder()
                    val shareIntent = Intent()
                    val uris = ArrayList<Uri>()
                    var hasMissing = false
                    val ctx = third as Context

                    for (filePath in ArrayList(filePaths)) {
                        val fileObj = File((filePath as FileItem).path)
                        if (!fileObj.exists()) {
                            hasMissing = true
                            continue
                        }
                        sb.append(fileObj.name)
                        sb.append("\n")
                        val fileUri = FileUtils.getShareUri(ctx, fileObj)
                        if (fileUri != null) {
                            uris.add(fileUri)
                        }
                    }

                    if (hasMissing) {
                        MainThreadHandler.Holder.INSTANCE.runOnMainThread(ContextRunnable(ctx, 22))
                    }
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    shareIntent.setAction(AdHelpers.decode("", ""))
                    shareIntent.setType(AdHelpers.decode("", ""))
                    val appValue = ctx.resources.getString(2131952414)
                    val shareText = ctx.resources.getString(2131952600, appValue) + "\n" + ctx.resources.getString(2131951871) + RemoteConfig.getStoredString()
                    shareIntent.putExtra(
                        AdHelpers.decode("", ""),
                        sb.toString()
                    )
                    shareIntent.putExtra(
                        AdHelpers.decode("", ""),
                        shareText
                    )
                    for (uriItem in uris) {
                        dataBytes += uriItem.toString().toByteArray().size
                    }
                    shareIntent.putParcelableArrayListExtra(
                        AdHelpers.decode("", ""),
                        uris
                    )
                    val evtMsg = AdHelpers.decode("", "") + dataBytes
                    Analytics.getInstance().logEvent(ctx, evtMsg)

                    if (dataBytes < 72880) {
                        RatePrefsStore.putCount(ctx, RatePrefsStore.getCount(ctx) + 1, AdHelpers.decode("", ""))
                        MainThreadHandler.Holder.INSTANCE.runOnMainThread(IntentRunnable(3, shareIntent, ctx, callback))
                        return
                    }
                    MainThreadHandler.Holder.INSTANCE.runOnMainThread(app.callbacks3.DispatchRunnable2(14, ctx, callback))
                    return
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    MainThreadHandler.Holder.INSTANCE.runOnMainThread(ResultRunnable(callback, 22))
                }
            }

            else -> { // replaces a path in the scanner's set of recent paths
                val recentPaths = (first as FileScanner).scannedPaths
                val removedPath = second as String?
                if (removedPath != null) {
                    recentPaths.remove(removedPath)
                }
                val addedPath = third as String?
                if (addedPath != null && recentPaths.size < 10000) {
                    recentPaths.add(addedPath)
                }
            }
        }
    }

    /**
     * Extracts the downloaded archive, then the inner zip it contains, reporting progress
     * and failures to the callback; starts the conversion once everything is extracted.
     */
    private fun unZipAndLoadSo() {
        val pdfPassword = third as String?
        val callback = second as ConvertEngine.ConvertCallback
        val activity = first as Activity?
        var acquired = false
        try {
            if (activity == null || activity.isDestroyed || activity.isFinishing) {
                AdHelpers.log("unZipAndLoadSo>>>illegal activity")
                CoreRuntime.unzipping.set(false)
                callback.onFailure(CoreRuntime.LoadResult.IllegalActivity)
                return
            }
            if (!CoreRuntime.unzipping.compareAndSet(false, true)) {
                callback.onFailure(CoreRuntime.LoadResult.Unzipping)
                return
            }
            acquired = true
            CoreRuntime.cancelled.set(false)
            CoreRuntime.reset()
            if (TextUtils.isEmpty(CoreRuntime.rootDir)) {
                CoreRuntime.rootDir = activity.filesDir.absolutePath
            }
            val zipFile = File(CoreRuntime.rootDir, CoreRuntime.zipName)
            if (!zipFile.exists()) {
                CoreRuntime.download(activity, true, null, CoreRuntime.DownloadSource.FromUnZipAndLoadSo)
                callback.onNotReady(CoreRuntime.LoadResult.UnExists)
                return
            }
            if (CoreRuntime.downloadState.currentValue() == CoreRuntime.stateDownloading) {
                CoreRuntime.unzipping.set(false)
                callback.onNotReady(CoreRuntime.LoadResult.Downloading)
                return
            }
            if (CoreRuntime.downloadState.currentValue() == CoreRuntime.stateDownloadFailed) {
                AdHelpers.log("unZipAndLoadSo>>>last download failed, go re-download")
                CoreRuntime.download(activity, true, null, CoreRuntime.DownloadSource.FromUnZipAndLoadSo)
                callback.onNotReady(CoreRuntime.LoadResult.DownloadFailed)
                CoreRuntime.unzipping.set(false)
                return
            }
            var tUnZipStart = System.currentTimeMillis()
            var progress = 0f
            CoreRuntime.release(activity)
            zipFile.exists()
            zipFile.absolutePath
            zipFile.exists()
            if (!zipFile.exists()) {
                AdHelpers.log("unZipAndLoadSo>>>zip not exists when unzip")
                callback.onFailure(CoreRuntime.LoadResult.UnExists)
            } else {
                ConvertEngine.handler.sendEmptyMessage(4)
                if (TextUtils.isEmpty(pdfPassword)) {
                    AdHelpers.log("unZipAndLoadSo>>>zipPwd is empty")
                    callback.onNotReady(CoreRuntime.LoadResult.EmptyPassword)
                    CoreRuntime.unzipping.set(false)
                    return
                }
                val archive = ZipArchive(zipFile)
                if (archive.isEncrypted()) {
                    archive.setPassword(pdfPassword!!.toCharArray())
                }
                val monitor = archive.progressMonitor
                archive.setRunInThread(true)
                archive.extractAll(CoreRuntime.rootDir, ExtractParams())
                while (monitor.state != ProgressMonitor.State.READY) {
                    if (CoreRuntime.cancelled.get()) {
                        monitor.setCancelAllTasks(true)
                        CoreRuntime.release(activity)
                        CoreRuntime.unzipping.set(false)
                        return
                    }
                    Objects.toString(monitor.currentTask)
                    progress = monitor.percentDone * 5.0f / 200.0f
                    callback.onProgress(progress)
                    Thread.sleep(100L)
                }
                if (CoreRuntime.cancelled.get()) {
                    CoreRuntime.release(activity)
                    CoreRuntime.unzipping.set(false)
                    return
                }
                val result = monitor.result
                if (result == ProgressMonitor.Result.SUCCESS) {
                    tUnZipStart = System.currentTimeMillis()
                    val soDir = File(CoreRuntime.rootDir, CoreRuntime.soDirName)
                    soDir.toString()
                    val soZipFile = File(soDir, "${CoreRuntime.innerZipName}.zip")
                    soZipFile.toString()
                    if (!soZipFile.exists()) {
                        AdHelpers.log("unZipAndLoadSo>>>inner zip not found: $soZipFile")
                        CoreRuntime.unzipping.set(false)
                        callback.onFailure(CoreRuntime.LoadResult.NoFoundPython)
                    } else {
                        ZipFile(soZipFile).use { innerZip ->
                            val totalSize = innerZip.entries().asSequence().sumOf { it.size }
                            var copiedSize = 0L
                            val soDirPath = soDir.canonicalPath
                            for (entry in innerZip.entries().asSequence()) {
                                if (CoreRuntime.cancelled.get()) {
                                    CoreRuntime.release(activity)
                                    CoreRuntime.unzipping.set(false)
                                    return
                                }
                                val entryDest = File(soDir, entry.name)
                                // entries must stay inside the target directory
                                val entryPath = entryDest.canonicalPath
                                if (entryPath != soDirPath && !entryPath.startsWith(soDirPath + File.separator)) {
                                    throw IOException("Zip entry is outside of the target dir: " + entry.name)
                                }
                                if (entry.isDirectory) {
                                    entryDest.mkdirs()
                                    continue
                                }
                                entryDest.parentFile?.mkdirs()
                                FileOutputStream(entryDest).use { fos ->
                                    val zis = innerZip.getInputStream(entry)
                                    val buffer = ByteArray(8192)
                                    var len = zis.read(buffer)
                                    while (len >= 0) {
                                        fos.write(buffer, 0, len)
                                        copiedSize += len.toLong()
                                        len = zis.read(buffer)
                                        val half = 5.0f / 2
                                        progress = (copiedSize.toDouble() / totalSize).toFloat() * half + half
                                        callback.onProgress(progress)
                                        if (CoreRuntime.cancelled.get()) {
                                            CoreRuntime.release(activity)
                                            CoreRuntime.unzipping.set(false)
                                            return
                                        }
                                    }
                                }
                            }
                            CoreRuntime.unzipping.set(false)
                            AdHelpers.log(AdHelpers.decode("", ""))
                            ConvertEngine.convertPdf(callback.activity, callback.inputPath, callback.outputDir, callback.convertAndKeep)
                        }
                    }
                } else if (result == ProgressMonitor.Result.ERROR) {
                    val msg = monitor.exception.message
                    if (msg != null && msg.contains("Wrong password", false)) {
                        AdHelpers.log("unZipAndLoadSo>>>unzip failed: wrong password")
                        callback.onFailure(CoreRuntime.LoadResult.ErrorPassword)
                    } else {
                        AdHelpers.logError("unZipAndLoadSo>>>unzip failed", monitor.exception)
                        callback.onFailure(CoreRuntime.LoadResult.UnzipFailed)
                    }
                } else if (result == ProgressMonitor.Result.CANCELLED) {
                    AdHelpers.log("unZipAndLoadSo>>>unzip cancelled")
                    callback.onFailure(CoreRuntime.LoadResult.UnzipCancel)
                }
            }
            AdHelpers.log("unZipAndLoadSo>>>end, time: " + (System.currentTimeMillis() - tUnZipStart) + " ms")
        } catch (ex: Exception) {
            ex.printStackTrace()
            val message = ex.message
            if (message != null && message.contains("No space left on device", false)) {
                AdHelpers.log("unZipAndLoadSo>>>exception: " + "No space left on device")
                callback.onFailure(CoreRuntime.LoadResult.NoSpaceException)
                return
            }
            AdHelpers.logError("unZipAndLoadSo>>>exception", ex)
            callback.onFailure(CoreRuntime.LoadResult.UnZipException)
        } finally {
            if (acquired) {
                CoreRuntime.unzipping.set(false)
            }
        }
    }
}
