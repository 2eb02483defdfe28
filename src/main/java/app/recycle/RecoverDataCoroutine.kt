package app.recycle

import android.text.TextUtils
import app.action.ShapeRepository
import app.filewatch.FileScanner
import app.pdffiles.FileItem
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import app.storage.PublicMediaStorage
import ads.request.StringDecoder
import fileops.delete.DeleteResultInfo
import fileops.delete.RecycleBinItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ltd.sd.decode.Decoder
import org.json.JSONObject
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.feature.recycle.db.RecycleBinDataBase
import java.io.File
import java.io.FileInputStream

internal class RecoverDataCoroutine(
    private val task: RecycleTask,
    private val fileCounter: Ref.IntRef
) {

    suspend fun recoverData() {
        var file = File(
            PublicMediaStorage.getDocumentsPath() +
                StringDecoder.decode("", "") +
                File.separator
        )
        if (file.exists()) {
            withContext(Dispatchers.IO) {
                scanFolder(file)
            }
        }
        AppPrefs.recycleDataRecovered = true
        task.active.set(false)
        task.count = 0
        task.index = 0
        val dialog = task.helper
        dialog?.dismissProgress()
    }

    private suspend fun scanFolder(file: File) {
        var fileList = ArrayList<File>()
        task.collectFiles(file, fileList)
        var db = (ShapeRepository.getInstance(ReaderApplication.getInstance()).database as RecycleBinDataBase)
            .recycleBinDao().count()
        // Nothing to restore when the database already holds one entry per backup file
        if (fileList.isEmpty() || fileList.size.toLong() == db) return
        task.count = fileList.size
        task.index = 0
        withContext(Dispatchers.Main) {
            task.helper?.showProgress()
        }

        var deletedDirs = DeleteResultInfo()
        fileList.forEachIndexed { index, file ->
            try {
                recoverFile(file, deletedDirs)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                task.index = index + 1
                withContext(Dispatchers.Main) {
                    task.helper?.updateProgress(task.index, task.count)
                }
            }
        }

        val scanner = FileScanner.instance
        scanner.submitRecycleItem(deletedDirs)
        scanner.runBackgroundTask()
    }

    private fun recoverFile(file: File, deletedDirs: DeleteResultInfo?) {
        // Backup records are small encoded JSON files
        if (!file.exists() || file.length() >= 51200) return

        val content = FileInputStream(file).buffered(8192).use {
            String(it.readBytes(), Charsets.UTF_8)
        }

        var json = try {
            if (Decoder.isLoaded)
                Decoder.decodeStringServer(content)
            else null
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        } ?: return

        val entity = JSONObject(json).run {
            RecycleBinItem().apply {
                flag = optString(StringDecoder.decode("", ""))
                entryName = optString(StringDecoder.decode("", ""))
                dirPath = optString(StringDecoder.decode("", ""))
                displayName = optString(StringDecoder.decode("", ""))
                fileSuffix = optString(StringDecoder.decode("", ""))
                val fileExtension =
                    if (!TextUtils.equals("", fileSuffix)) fileSuffix.uppercase()
                    else StringDecoder.decode("", "")
                extension = (fileExtension)
                time = optLong(StringDecoder.decode("", ""))
                modifyTime = optLong(StringDecoder.decode("", ""))
                expirationTime = optLong(StringDecoder.decode("", ""))
                entryFile = file.path
                isDir = optBoolean(StringDecoder.decode("", ""))
                isImage = optBoolean(StringDecoder.decode("", ""))
                childCount = optInt(StringDecoder.decode("", ""))
                originalName = optString(StringDecoder.decode("", ""))
                childrenPath = optString(StringDecoder.decode("", ""))
                isFolder = optBoolean(StringDecoder.decode("", ""), true)
            }
        }
        if (!File(entity?.dirPath ?: "").exists()) {
            try {
                if (file.exists()) file.delete()
            } catch (_: Exception) {
            }
            return
        }
        if (entity.expirationTime < System.currentTimeMillis()) {
            try {
                file.delete()
                File(entity.dirPath).delete()
            } catch (_: Exception) {
            }
            return
        }
        if (entity.dirPath == null || entity.dirPath!!.isEmpty()) return

        if ((ShapeRepository.getInstance(ReaderApplication.getInstance()).database as RecycleBinDataBase)
                .recycleBinDao().findByPath(entity.dirPath) != null
        ) {
            return
        }

        synchronized(ShapeRepository.getInstance(ReaderApplication.getInstance()).lock) {
            (ShapeRepository.getInstance(ReaderApplication.getInstance()).database as RecycleBinDataBase)
                .recycleBinDao().insert(entity)
        }
        if (entity.isFolder) {
            deletedDirs?.deletedDirs?.add(FileItem(entity))
        }
        fileCounter.element += 1
    }
}
