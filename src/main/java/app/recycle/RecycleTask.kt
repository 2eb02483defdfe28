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
import support.utils.ViewerUtils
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
    private val active = AtomicBoolean(false)
    private val busy = AtomicBoolean(false)
    private var listener: PdfOpenCallbacks? = null
    private var helper: RecycleBinProgress? = null
    private var currentMode: String? = null

    private var count = 0
    private var index = 0

    // 1001 delivers the processed files, 1002 delivers the failure
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val mode = currentMode ?: return
            when (msg.what) {
                1001 -> {
                    TrackingHelper.trackDeepLink(ReaderApplication.j(), decodeString("",""))
                    val rawObjectHandler = msg.obj
                    val firedObjHandler: List<FileItem> = when (rawObjectHandler) {
                        is List<*>       -> rawObjectHandler.filterIsInstance<FileItem>()
                        else             -> emptyList()
                    }
                    listener?.onSuccess(currentMode, firedObjHandler)
                    listener = null
                }
                1002 -> {
                    val modeErr = msg.obj as? Throwable
                    listener?.onError(mode, modeErr)
                    listener = null
                }
            }
        }
    }

    // --- Internal namespace ---
    private suspend fun performOperation(context: Context, mode:String, pdfPreviewEntity: FileItem): DeleteResultInfo {
        return when(mode) {
            fileTypeA -> processFileTypeA(context, pdfPreviewEntity)
            fileTypeC     -> processFileTypeC(context, pdfPreviewEntity)
            fileTypeB -> {

                val mode = ViewerUtils.getCachedValue()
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
                            RecycleFiles.restoreEntryAsync(context, pdfPreviewEntity)
                        } else {
                            val restorePath = PublicMediaStorage.getInstance().documentsPath + decodeString("","") + File.separator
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

    private fun stripExtension(filePath: String?): String {
        return if (filePath == null || filePath.isEmpty()) {
            filePath ?: ""
        } else {
            val dotIndex = filePath.indexOf('.')
            if (dotIndex > 0) filePath.substring(0, dotIndex) else filePath
        }
    }

    private fun collectFiles(dir: File, fileList: ArrayList<File>) {
        val listFiles = dir.listFiles() ?: return
        for (file in listFiles) {
            if (file.isFile && file.name.endsWith(decodeString("",""), ignoreCase = true)) {
                fileList.add(file)
            } else if (file.isDirectory) {
                collectFiles(file, fileList)
            }
        }
    }

    suspend fun processFileTypeA(context: Context, f: FileItem): DeleteResultInfo {
        val isModeDelete = f.mode == 3
        val restoreAll = isModeDelete && TextUtils.equals(f.recycleItem?.type, decodeString("",""))

        val result = if (!isModeDelete) {
            withContext(Dispatchers.IO) {
                recycleOnIo(f, context)
            }
        } else {
            val b = f.recycleItem

            if (b == null) {
                DeleteResultInfo()
            }
            else if(!restoreAll) {
                RecycleFiles.purgeEntryAsync(context, b)
            }
            else {
                RecycleFiles.purgeAllAsync(context, b)
            }
        }

        if (result.error == null && isModeDelete) {
            ViewerUtils.logDaysEvent(context, decodeString("",""), f.getTimestamp())
        }
        return result
    }

    suspend fun processFileTypeC(context: Context, f: FileItem): DeleteResultInfo {
        val result = if (f.recycleItem == null) {
            DeleteResultInfo()
        } else {
            val b = f.recycleItem!!
            if(b.type != decodeString("","")) RecycleFiles.deleteEntryAsync(context, b) else
                RecycleFiles.clearEntryAsync(context, b)
        }
        if (result.success) {
            val timestamp = f.getTimestamp()
            if (f.mode == 3) {
                ViewerUtils.logDaysEvent(context, decodeString("",""), timestamp)
            }
        }
        return result
    }

    // --- Public API ---
    fun isRunning(): Boolean = currentMode == fileTypeC && busy.get()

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
        busy.set(true)

        try {
            val item = ArrayList(pdfPreviewEntities)

            CoroutineScope(app.billing.coroutines.E0_2.a()+Dispatchers.Main.immediate).launch {
                runRecycleList(item,mode,this@RecycleTask,context)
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
        busy.set(true)

        val scope = CoroutineScope(app.billing.coroutines.E0_2.a()+Dispatchers.Main.immediate)
        try {
            scope.launch {
                val r = performOperation(context, type,pdfPreviewEntity)

                if(r.success && type == fileTypeC) {
                    pdfPreviewEntity.name = stripExtension(r.title)
                    pdfPreviewEntity.message = r.message
                }
                FileScanner.getInstance().submitRecycleItem(r)
                if(!r.success) {
                    sendError(r.error)
                } else {
                    if(type == fileTypeC)
                        launchSuccessCallback(singletonList(pdfPreviewEntity))

                    else sendResult(
                        singletonList(pdfPreviewEntity)
                    )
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

    private fun launchSuccessCallback(result:List<FileItem>) {
        val scope = CoroutineScope(app.billing.coroutines.E0_2.a() + Dispatchers.IO)
        scope.launch {
           notifySuccessCallback(result)
        }
    }
    private fun sendResult(result:List<FileItem>) {
        FileScanner.getInstance().runBackgroundTask()
        busy.set(false)
        val msg = handler.obtainMessage(1001)
        msg.obj = result
        handler.sendMessage(msg)
    }

    fun sendError(error: Throwable?) {
        FileScanner.getInstance().runBackgroundTask()
        busy.set(false)
        val msg = handler.obtainMessage(1002)
        msg.obj = error
        handler.sendMessage(msg)
    }

}
