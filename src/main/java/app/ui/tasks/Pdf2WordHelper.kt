package app.ui.tasks

import ads.request.AdHelpers
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.appcompat.libconvert.ConvertCore
import androidx.appcompat.libconvert.b_2
import androidx.core.content.ContextCompat
import app.analytics2.AnalyticsTracker
import app.analytics2.ConfigManager
import app.analytics2.Event
import app.analytics2.RemoteConfig
import app.analytics2.TrackingHelper
import app.config.AnalyticsHelper
import app.runtime.CoreRuntime
import app.dialog2.OperateFailDialog
import app.paths.PathUtils
import app.pdffiles.FileItem
import app.insets.ActivityUtils as ViewUtils
import app.support.LogUtils
import app.support.PdfStrings
import app.support.StorageUtils
import app.support.ToastUtil
import app.tasks.MonitorTask
import app.tasks.ResultTask
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.syrovel.NetworkType
import net.syrovel.NetworkTypeResolver
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import pdf.ui.callback.PdfProgressListener
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

internal object Pdf2WordHelper {

    init {
        AdHelpers.decodeString("", "")
    }

    var progress = 0f
    var maxProgress = 0f
    var errorCount = 0
    var cancelled = false
    var started = false
    var startTime = 0L

    @JvmField var listener: PdfProgressListener? = null
    @JvmField var errorDialog: OperateFailDialog? = null
    val cancelHandled = AtomicBoolean(false)
    val running = AtomicBoolean(false)
    var fileName: String = ""
    val waiting = AtomicBoolean(false)

    var convertThread: Thread? = null

    const val MSG_RESULT = 0
    const val MSG_PROGRESS = 1
    const val MSG_FAIL = 2
    private const val MSG_ERROR = 3
    private const val MSG_NOTIFY = 4

    val handler = ConvertHandler(Looper.getMainLooper())

    fun stopThread() {
        running.getAndSet(false)
        convertThread?.interrupt()
        convertThread = null
    }

    fun cancelConvert(logKey: String, context: Activity?) {
        if (context == null) return
        if (cancelHandled.compareAndSet(false, true)) {
            running.set(false)
            var thr: Throwable? = null
            try {
                if (b_2.d(context).c()) {
                    b_2.d(context).cancelForce()
                }
            } catch (t: Throwable) {
                thr = t
            }

            handler.obtainMessage(MSG_FAIL, ConvertCore.b_2.LowRAM.a()).sendToTarget()
            context.runOnUiThread(ActionRunnable(0, context, logKey))
            convertThread = null
            thr?.let {
                AdHelpers.logError(
                    AdHelpers.decodeString("", ""),
                    it
                )
            }
        }
    }

    fun stopConvert(context: Context) {
        cancelled = true
        stopThread()
        CoreRuntime.cancelled.set(true)
        b_2.d(context).cancelForce()
        listener = null
        handler.removeCallbacksAndMessages(null)
    }

    fun convertWithCheck(
        context: Activity,
        showProgress: () -> Any?,
        showContent: () -> Any?,
        finishCallback: () -> Any?,
        toastStyle: CoreRuntime.Option,
        delayMs: Int
    ) {
        val convertState = CoreRuntime.state
        when (convertState.value) {
            1 -> {
                if (started) {
                    ToastUtil.showIconToastWithOffset(
                        context,
                        context.getString(R.string.convert_failed_file_retry_summary),
                        ContextCompat.getDrawable(context, R.drawable.ic_failed_rect),
                        delayMs
                    )
                }
                started = true
                convertState.value = CoreRuntime.pending
                runConvertOrFail(context, showContent, finishCallback, toastStyle, delayMs)
            }

            2 -> {
                started = true
                showProgress()
            }

            else -> {
                started = true
                runConvertOrFail(context, showContent, finishCallback, toastStyle, delayMs)
            }
        }
    }

    fun runConvertOrFail(
        context: Activity,
        showContent: () -> Any?,
        finishCallback: () -> Any?,
        toastStyle: CoreRuntime.Option,
        delayMs: Int
    ) {
        if (NetworkTypeResolver.getNetworkType(context) == NetworkType.NONE) {
            AdHelpers.logDebug(AdHelpers.decodeString("", ""))
            ToastUtil.showIconToastWithOffset(context, context.getString(2131952247), ContextCompat.getDrawable(context, R.drawable.ic_failed_rect), delayMs)
            CoreRuntime.state.value = CoreRuntime.failed
            CoreRuntime.reader?.let {
                AdHelpers.logDebug(AdHelpers.decodeString("", ""))
                it.outer.pendingTask = false
            }
            finishCallback()
            return
        }
        if (StorageUtils.getAvailableStorageMb() > 50) {
            showContent()
            CoreRuntime.prepareLibrary(context, false, toastStyle, toastStyle)
            return
        }
        val availableMb = StorageUtils.getAvailableStorageMb()
        AdHelpers.logDebug(AdHelpers.decodeString("", "") + availableMb + AdHelpers.decodeString("", ""))
        ToastUtil.showIconToastWithOffset(context, context.getString(R.string.not_enough_storage_upgrade_to_pro), ContextCompat.getDrawable(context, R.drawable.ic_failed_rect), delayMs)
        CoreRuntime.state.value = CoreRuntime.failed
        CoreRuntime.reader?.let {
            AdHelpers.logDebug(AdHelpers.decodeString("", ""))
            it.outer.pendingTask = false
        }
        finishCallback()
    }

    fun updateBadge(view: LottieAnimationView, failed: Boolean) {
        val mode = if (failed) 2 else 1
        if (view.getTag(R.id.pdf2word_badge_state) == mode) {
            return // No need to update if state didn't change
        }
        view.setTag(R.id.pdf2word_badge_state, mode)

        if (failed) {
            view.cancelAnimation()
            view.setImageResource(R.drawable.ic_error)
        } else {
            view.setAnimation(R.raw.lottie_downloading)
            view.setRepeatCount(LottieDrawable.INFINITE)
            view.playAnimation()
        }

    }

    fun convertPdf(context: Activity?, inputPath: String?, outputDir: String?, convertAndKeep: Boolean) {
        if (context == null) return
        if (inputPath == null) return
        if (outputDir == null) return

        val baseName = if (convertAndKeep && PathUtils.canConvert(inputPath)) {
            PathUtils.getBaseName(inputPath)
        } else {
            null
        }

        AdHelpers.decodeString("", "")
        AdHelpers.decodeString("", "")

        // Compute target path
        var title = FileUtils.getFileName(inputPath)
        if (title != null && title.length > 0) {
            val lastIndexOf = title.lastIndexOf('.')
            if (lastIndexOf > -1 && lastIndexOf < title.length) {
                title = title.substring(0, lastIndexOf)
            }
        }
        val dst = File(FileUtils.getConvertDir())
        // jb.g_2.I(dst): an obfuscated call that no class of the tree or served library answers to
        dst.mkdirs()

        val absolutePath = dst.absoluteFile.toString() + File.separator + title +
                AdHelpers.decodeString("", "")
        var currentPath = absolutePath
        var targetFile = File(currentPath)
        // Pick a numbered name until no file with that name exists
        while (targetFile.exists()) {
            val pattern: Pattern = Pattern.compile(AdHelpers.decodeString("", ""))
            val matcher = pattern.matcher(currentPath)
            val newPath: String
            if (matcher.find()) {
                val match = matcher.group()
                val innerPattern: Pattern = Pattern.compile(AdHelpers.decodeString("", ""))
                val innerMatcher = innerPattern.matcher(match)
                if (innerMatcher.find()) {
                    val group = innerMatcher.group()
                    val nextNumber = group.toInt() + 1
                    newPath = currentPath.replace(
                        match,
                        AdHelpers.decodeString("", "") + nextNumber + AdHelpers.decodeString("", "")
                    )
                } else {
                    newPath = currentPath
                }
            } else {
                newPath = currentPath.replace(
                    AdHelpers.decodeString("", ""),
                    AdHelpers.decodeString("", "")
                )
            }
            currentPath = newPath
            targetFile = File(newPath)
        }

        CoreRuntime.loaded.get()
        AdHelpers.decodeString("", "")
        targetFile.toString()
        if (!hasEnoughMemory(context)) {
            cancelConvert(AdHelpers.decodeString("", ""), context)
            return
        }

        AppExecutors.getInstance().mainExecutor.execute(FaqLauncher(context, 0))
        stopThread()
        running.set(true)

        // Perform conversion
        val name = AdHelpers.decodeString("", "")
        val thread = Thread(MonitorTask(context, 1), name)
        thread.isDaemon = true
        thread.start()
        convertThread = thread

        b_2.d(context).convert(
            inputPath,
            targetFile.absolutePath,
            outputDir,
            ConvertResultCallback(context, targetFile, baseName)
        )

    }

    fun hasEnoughMemory(context: Context?): Boolean {
        val memInfo = getMemoryInfo(context) ?: return true
        val threshold = memInfo.threshold
        val requiredMem = (threshold * 2.0f).toLong()
        val lowMemory = memInfo.lowMemory
        val isLowMemory = lowMemory || memInfo.availMem <= requiredMem
        if (isLowMemory) {
            val details = AdHelpers.decodeString("", "") + (memInfo.availMem shr 20) +
                    AdHelpers.decodeString("", "") + (memInfo.totalMem shr 20) +
                    AdHelpers.decodeString("", "") + (threshold shr 20) +
                    AdHelpers.decodeString("", "") + lowMemory
            AdHelpers.logDebug(
                AdHelpers.decodeString("", "") + details +
                        AdHelpers.decodeString("", "") + (requiredMem shr 20) +
                        AdHelpers.decodeString("", "")
            )
        }
        return !isLowMemory
    }

    fun getMemoryInfo(context: Context?): ActivityManager.MemoryInfo? {
        val mgr = context?.getSystemService(AdHelpers.decodeString("", "")) as? ActivityManager ?: return null
        return try {
            ActivityManager.MemoryInfo().apply { mgr.getMemoryInfo(this) }
        } catch (t: Exception) {
            AdHelpers.logError(
                AdHelpers.decodeString("", ""),
                t
            )
            null
        }
    }

    @JvmStatic
    fun showErrorDialog(context: Activity, t: Throwable?) {
        if (context.isDestroyed || context.isFinishing) return
        var title = context.resources.getString(R.string.unsorted_documents)
        val message: String
        val logType: String
        val needFreeStorage = t is IOException && t.message?.contains(
            AdHelpers.decodeString("", "")
        ) == true
        if (!needFreeStorage && StorageUtils.getAvailableStorageMb() > 50) {
            if (t is OutOfMemoryError) {
                message = context.resources.getString(R.string.ticket_partially_scanned)
                logType = AdHelpers.decodeString("", "")
            } else {
                message = context.resources.getString(R.string.progress_title)
                logType = AdHelpers.decodeString("", "")
            }
        } else {
            title = context.resources.getString(R.string.app_name)
            message = context.resources.getString(R.string.dont_forget_to_request_files_now)
            logType = AdHelpers.decodeString("", "")
        }
        TrackingHelper.logInternal(
            context,
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            logType
        )
        if (errorDialog?.let { if (it.isShowing) it else null } != null) {
            errorDialog?.dismiss()
        }

        val errorDialog = OperateFailDialog(context, action = FailDialogAction(0))
        errorDialog.setContent(title, message)
        errorDialog.setOnDismissListener(DialogDismissClearer())
        Pdf2WordHelper.errorDialog = errorDialog
        errorDialog.show()
    }

    private fun getElapsed(): Long {
        return if (startTime == 0L) -1L else System.currentTimeMillis() - startTime
    }

    @JvmStatic
    fun startConvert(
        context: Activity?,
        inputPath: String?,
        outputDir: String?,
        offset: Int,
        convertAndKeep: Boolean
    ) {
        if (!ViewUtils.isActivityAlive(context)) return
        if (TextUtils.isEmpty(inputPath) || outputDir == null) return

        progress = 0f
        maxProgress = 0f
        errorCount = 0
        startTime = System.currentTimeMillis()
        cancelled = false
        waiting.set(false)
        cancelHandled.set(false)

        if (context != null && !hasEnoughMemory(context)) {
            cancelConvert(AdHelpers.decodeString("", ""), context)
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            if (!ViewUtils.isActivityAlive(context)) return@launch

            if (context != null) {
                handler.removeMessages(MSG_PROGRESS)
                val converter = b_2.d(context)
                var configValue = RemoteConfig.cachedSecond
                if (configValue == null) {
                    configValue = AnalyticsHelper.resolve(context, PdfStrings.configValueAlt)
                    RemoteConfig.cachedSecond = configValue
                }
                converter.a = configValue

                // Wait while a previous conversion is still running, advancing progress up to 5
                if (b_2.d(context).getConverting()) {
                    while (b_2.d(context).getConverting() || progress < 5.0f) {
                        if (cancelled) {
                            waiting.set(false)
                            return@launch
                        }
                        waiting.set(true)
                        progress = (progress + 1f).coerceAtMost(5.0f)
                        handler.sendEmptyMessage(MSG_PROGRESS)
                        delay(if (b_2.d(context).getConverting()) 500L else 50L)
                    }
                }
            }

            AdHelpers.decodeString("", "")
            waiting.get()
            AdHelpers.decodeString("", "")
            if (waiting.get()) {
                waiting.set(false)
                convertPdf(context, inputPath, outputDir, convertAndKeep)
                return@launch
            }
            val activity = context!!
            var value = RemoteConfig.cachedFirst
            if (value == null) {
                value = AnalyticsHelper.resolve(activity, PdfStrings.configValue)
                RemoteConfig.cachedFirst = value
            }
            val callback = ConvertCallback(activity, inputPath, outputDir, offset, convertAndKeep)
            // In place of app.callbacks2.TaskRunnable(7, activity, callback, value), whose kind 7 unpacks the
            // SDK's downloaded native library. The stand-in SDK has none to download (CoreRuntime.download
            // fails), so kind 7 would end every conversion "not ready": the library counts as ready
            CoreRuntime.executor.execute {
                CoreRuntime.loaded.set(true)
                callback.onLoaded()
            }
        }
    }

    class ConvertHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (cancelled) {
                if (msg.what != MSG_PROGRESS) {
                    LogUtils.logInfo(
                        AdHelpers.decodeString("", "") + msg.what +
                                AdHelpers.decodeString("", "") + fileName
                    )
                }
                return
            }
            when (msg.what) {
                MSG_RESULT -> {
                    val item = msg.obj as? FileItem
                    LogUtils.logInfo(
                        AdHelpers.decodeString("", "") +
                                fileName + AdHelpers.decodeString("", "") + getElapsed() +
                                AdHelpers.decodeString("", "") + errorCount +
                                AdHelpers.decodeString("", "") + (item != null) +
                                AdHelpers.decodeString("", "") + (listener != null) +
                                AdHelpers.decodeString("", "") + null
                    )
                    TrackingHelper.logInternal(
                        ReaderApplication.getAppContext(),
                        AdHelpers.decodeString("", ""),
                        AdHelpers.decodeString("", ""),
                        fileName
                    )
                    TrackingHelper.logRaw(
                        ReaderApplication.getAppContext(),
                        AdHelpers.decodeString("", "")
                    )
                    ConfigManager.markShown(Event.ConvertSuccess)
                    AnalyticsTracker.logEvent(
                        AdHelpers.decodeString("", "")
                    )
                    listener?.onFileSelected(item)
                }
                MSG_PROGRESS -> {
                    if (progress > maxProgress) {
                        maxProgress = progress
                        listener?.onProgress(progress)
                    }
                }
                MSG_FAIL -> {
                    val code = (msg.obj as? Int) ?: -200
                    LogUtils.logError(
                        AdHelpers.decodeString("", "") + code +
                                AdHelpers.decodeString("", "") + fileName +
                                AdHelpers.decodeString("", "") + getElapsed() +
                                AdHelpers.decodeString("", "") + errorCount +
                                AdHelpers.decodeString("", "") + progress +
                                AdHelpers.decodeString("", "") + cancelHandled.get() +
                                AdHelpers.decodeString("", "") + (listener != null) +
                                AdHelpers.decodeString("", "") + null,
                        Throwable(AdHelpers.decodeString("", "") + code)
                    )
                    listener?.onCancel()
                }
                MSG_ERROR -> {
                    val code = (msg.obj as? Int) ?: -200
                    LogUtils.logError(
                        AdHelpers.decodeString("", "") + code +
                                AdHelpers.decodeString("", "") + fileName +
                                AdHelpers.decodeString("", "") + getElapsed() +
                                AdHelpers.decodeString("", "") + (listener != null),
                        Throwable(AdHelpers.decodeString("", "") + code)
                    )
                    listener?.onFinish()
                }
                MSG_NOTIFY -> {
                    listener?.onNotify()
                }
            }
        }
    }

    class ConvertCallback(
        val activity: Activity,
        val inputPath: String?,
        val outputDir: String?,
        offset: Int,
        val convertAndKeep: Boolean
    ) {
        /** The converter's library is ready: the conversion runs. */
        fun onLoaded() {
            convertPdf(activity, inputPath, outputDir, convertAndKeep)
        }

        fun onError(result: CoreRuntime.ConvertResult) {
            AdHelpers.logDebug(AdHelpers.decodeString("", "") + result)
            handler.obtainMessage(MSG_ERROR, result.code).sendToTarget()
        }

        fun onFailed(result: CoreRuntime.ConvertResult) {
            AdHelpers.logDebug(AdHelpers.decodeString("", "") + result)
            handler.obtainMessage(MSG_FAIL, result.code).sendToTarget()
            activity.runOnUiThread(ResultTask(1, result, activity))
            CoreRuntime.onConvertFailed(activity)
        }

        fun onProgress(newProgress: Float) {
            if (newProgress > progress) {
                progress = newProgress
                handler.sendEmptyMessage(MSG_PROGRESS)
            }
        }

        /** The library step failed (TaskRunnable kind 7): the conversion fails, the next start tries again. */
        fun onFailure(result: CoreRuntime.LoadResult) {
            AdHelpers.logDebug(AdHelpers.decodeString("", "") + result)
            handler.sendEmptyMessage(MSG_FAIL)
            CoreRuntime.onConvertFailed(activity)
        }

        /** The library is not there yet (TaskRunnable kind 7: missing, downloading): the conversion ends. */
        fun onNotReady(result: CoreRuntime.LoadResult) {
            AdHelpers.logDebug(AdHelpers.decodeString("", "") + result)
            handler.sendEmptyMessage(MSG_ERROR)
        }
    }


    /** Lets go of a convert the screen started (PreviewRefreshTask's last kind): stopConvert's step. */
    @JvmStatic
    fun release(context: Context) = stopConvert(context)
}
