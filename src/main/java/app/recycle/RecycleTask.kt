package app.recycle

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import app.analytics2.TrackingHelper
import callbacks.PdfOpenCallbacks
import ads.request.StringDecoder.decodeString
import fileops.delete.DeleteResultInfo
import app.filewatch.FileScanner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import app.pdffiles.FileItem
import app.callbacks3.RecycleBinProgress
import app.recyclebin.RecycleFiles
import app.storage.PublicMediaStorage
import app.analytics.AnalyticsUtils
import app.recyclebin.deleteFileToBinJob
import app.support.SnackbarUtils
import ads.request.StringDecoder.PathAppender
import kotlinx.coroutines.SupervisorJob
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Collections.singletonList
import java.util.concurrent.atomic.AtomicBoolean

class RecycleTask {

    companion object {
        init {
            decodeString("","")
            decodeString("","")
        }

        private val fileTypeA:String = decodeString("","")
        private val fileTypeB:String =  decodeString("","")
        private val fileTypeC:String = decodeString("","")

        @Volatile
        private var instance: RecycleTask? = null

        fun getInstance(): RecycleTask {
            return instance ?: synchronized(this) {
                instance ?: RecycleTask().also { instance = it }
            }
        }
    }

    // --- State ---
    internal val active = AtomicBoolean(false)
    // set while a recycle runs (the search screens' progress checks read it)
    @JvmField
    val inProgress = AtomicBoolean(false)
    /** Set once the last task reported (sendResult, sendError), cleared when one starts. */
    @JvmField
    val finished = AtomicBoolean(false)
    private var listener: PdfOpenCallbacks? = null
    internal var helper: RecycleBinProgress? = null
    private var currentMode: String? = null

    internal var count = 0
    internal var index = 0

    // 1001 delivers the processed files, 1002 delivers the failure
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val mode = currentMode ?: return
            when (msg.what) {
                1001 -> {
                    TrackingHelper.trackDeepLink(ReaderApplication.getInstance(), decodeString("",""))
                    val payload = msg.obj
                    val items: List<FileItem> = when (payload) {
                        is List<*>       -> payload.filterIsInstance<FileItem>()
                        else             -> emptyList()
                    }
                    listener?.onSuccess(currentMode, items)
                    listener = null
                }
                1002 -> {
                    val error = msg.obj as? Throwable
                    listener?.onError(mode, error)
                    listener = null
                }
            }
        }
    }

    // --- Internal namespace ---
    suspend fun performOperation(context: Context, mode:String, pdfPreviewEntity: FileItem): DeleteResultInfo {
        return when(mode) {
            fileTypeA -> processFileTypeA(context, pdfPreviewEntity)
            fileTypeC     -> processFileTypeC(context, pdfPreviewEntity)
            fileTypeB -> {

                val mode = SnackbarUtils.cachedValue
                when (mode) {
                    1-> {
                        DeleteResultInfo().apply {
                            success = false
                            error = IOException(decodeString("",""))
                        }
                    }
                    2-> {
                        return  DeleteResultInfo().apply {
                            success = false
                            error = IOException(decodeString("",""))
                        }
                    }
                    else-> {
                        if (pdfPreviewEntity.isRecycled()) {
                            RecycleFiles.restoreEntryAsync(context, pdfPreviewEntity.recycleItem!!)
                        } else {
                            val restorePath = PublicMediaStorage.getDocumentsPath() + decodeString("","") + File.separator
                            RecycleFiles.restoreFileAsync(context, restorePath, pdfPreviewEntity, null)
                        }
                    }
                }
            }

            else -> {
                DeleteResultInfo().apply {
                    success = false
                }
            }
        }
    }

    fun stripExtension(filePath: String?): String {
        return if (filePath == null || filePath.isEmpty()) {
            filePath ?: ""
        } else {
            val dotIndex = filePath.lastIndexOf('.')
            if (dotIndex > 0) filePath.substring(0, dotIndex) else filePath
        }
    }

    internal fun collectFiles(dir: File, fileList: ArrayList<File>) {
        val listFiles = dir.listFiles() ?: return
        for (file in listFiles) {
            if (file.isFile && file.name.endsWith(decodeString("",""), ignoreCase = true)) {
                fileList.add(file)
            } else if (file.isDirectory) {
                collectFiles(file, fileList)
            }
        }
    }

    suspend fun processFileTypeA(context: Context, item: FileItem): DeleteResultInfo {
        val isModeDelete = item.mode == 3
        val restoreAll = isModeDelete && TextUtils.equals(item.recycleItem?.type, decodeString("",""))

        val result = if (!isModeDelete) {
            withContext(Dispatchers.IO) {
                recycleOnIo(item, context)
            }
        } else {
            val recycleItem = item.recycleItem

            if (recycleItem == null) {
                DeleteResultInfo()
            }
            else if(!restoreAll) {
                RecycleFiles.purgeEntryAsync(context, recycleItem)
            }
            else {
                RecycleFiles.purgeAllAsync(context, recycleItem)
            }
        }

        if (result.error == null && isModeDelete) {
            logDaysEvent(context, decodeString("",""), item.getTimestamp())
        }
        return result
    }

    suspend fun processFileTypeC(context: Context, item: FileItem): DeleteResultInfo {
        val result = if (item.recycleItem == null) {
            DeleteResultInfo()
        } else {
            val recycleItem = item.recycleItem!!
            if(recycleItem.type != decodeString("","")) RecycleFiles.deleteEntryAsync(context, recycleItem) else
                RecycleFiles.clearEntryAsync(context, recycleItem)
        }
        if (result.success) {
            val timestamp = item.getTimestamp()
            if (item.mode == 3) {
                logDaysEvent(context, decodeString("",""), timestamp)
            }
        }
        return result
    }

    // --- Public API ---
    fun isRunning(): Boolean = currentMode == fileTypeC && inProgress.get()

    fun recycleList(context: Context, mode: String, pdfPreviewEntities: ArrayList<FileItem>, listener: PdfOpenCallbacks) {
        if (pdfPreviewEntities.isEmpty()) {
            return
        }
        if (pdfPreviewEntities.size == 1) {
            recycleSingle(context, mode,pdfPreviewEntities[0], listener)
            return
        }
        currentMode = mode
        this.listener = listener
        inProgress.set(true)
        finished.set(false)

        try {
            val item = ArrayList(pdfPreviewEntities)

            CoroutineScope(SupervisorJob()+Dispatchers.Main.immediate).launch {
                try {
                runRecycleList(item,mode,this@RecycleTask,context)
                } catch (e: Exception) {
                    sendError(e)
                }
            }
        } catch (e: Exception) {
            decodeString("","")
            e.message
            decodeString("","")
            decodeString("","")
            sendError(e)
        }
    }

    fun recycleSingle(context: Context, type: String,pdfPreviewEntity: FileItem, listener: PdfOpenCallbacks) {
        currentMode = type
        this.listener = listener
        inProgress.set(true)
        finished.set(false)

        val scope = CoroutineScope(SupervisorJob()+Dispatchers.Main.immediate)
        try {
            scope.launch {
                try {
                val result = performOperation(context, type,pdfPreviewEntity)

                if(result.success && type == fileTypeC) {
                    pdfPreviewEntity.name = stripExtension(result.title)
                    pdfPreviewEntity.message = result.message
                }
                FileScanner.instance.submitRecycleItem(result)
                if(!result.success) {
                    sendError(result.error)
                } else {
                    if(type == fileTypeC)
                        launchSuccessCallback(singletonList(pdfPreviewEntity))

                    else sendResult(
                        singletonList(pdfPreviewEntity)
                    )
                }
                } catch (e: Exception) {
                    sendError(e)
                }
            }
        } catch (e: Exception) {
            decodeString("","")
            e.message
            decodeString("","")
            decodeString("","")
            sendError(e)
        }
    }

    fun launchSuccessCallback(result:List<FileItem>) {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        scope.launch {
           notifySuccessCallback(result)
        }
    }
    fun sendResult(result:List<FileItem>) {
        FileScanner.instance.runBackgroundTask()
        inProgress.set(false)
        finished.set(true)
        val msg = handler.obtainMessage(1001)
        msg.obj = result
        handler.sendMessage(msg)
    }

    fun sendError(error: Throwable?) {
        FileScanner.instance.runBackgroundTask()
        inProgress.set(false)
        finished.set(true)
        val msg = handler.obtainMessage(1002)
        msg.obj = error
        handler.sendMessage(msg)
    }

    // The list, tree-rebuild and move-to-bin steps that recycleList, launchSuccessCallback and
    // processFileTypeA call.
    private suspend fun runRecycleList(items: ArrayList<FileItem>, mode: String, owner: RecycleTask, context: Context) =
        PerformFileOperationAction(items, mode, owner, context).execute()

    private suspend fun notifySuccessCallback(result: List<FileItem>) =
        RebuildTreeNotifySuccessAction(this, result).execute()

    private suspend fun recycleOnIo(item: FileItem, context: Context): DeleteResultInfo {
        val binDir = PathAppender.appendDecodedPath("YFIwYw9jKWV4Yjtu", "H8NUvEAd", File.separator,
            StringBuilder(PublicMediaStorage.getDocumentsPath()))
        return deleteFileToBinJob(context, binDir, item, null)
    }

    // The days-in-bin event, logged under its hidden name.
    private fun logDaysEvent(context: Context, name: String, timestamp: Long) {
        val days = (System.currentTimeMillis() - timestamp) / 86400000L
        AnalyticsUtils.logEventWithParam(context, name, name, days.toString())
    }

    /** Whether the last task has reported (HomeActivityTask refreshes the home's tip then): [finished] under the home's name. */
    @JvmField
    val isReady: AtomicBoolean = finished

    /** A bin job (move, restore, purge) is running: the bin screen's back waits (ClickDispatcher2 kind 1). */
    fun isProcessing(): Boolean = inProgress.get()

    /** Whether the user holds the paid version (the store's entitlement, as BillingConfig keeps it; unpaid here). */
    val isPro: Boolean
        get() = app.billing.config.BillingConfig.hasEntitlement()
    /** A job of the bin is running (the choose screen's sort waits: ViewActionListener kind 1). */
    fun isBusy(): Boolean = isProcessing()
}
