package app.recyclebin

import android.content.Context
import android.media.MediaScannerConnection
import android.text.TextUtils
import ads.request.StringDecoder
import app.action.ShapeRepository
import app.text.StringBuilderFactory
import app.callbacks2.StringUtils
import app.data2.ReaderSettings
import app.filewatch.FileWatchManager
import app.paths.PathUtils
import app.notes.FolderRepository
import app.pdffiles.FileItem
import app.pdffiles.PdfRepository
import app.storage.PublicMediaStorage
import app.support.LogUtils2
import app.support.PdfBitmapRenderer
import app.support.PdfStrings
import app.support.StorageUtils
import ads.request.StringDecoder.StringHelper
import fileops.delete.DeleteResultInfo
import fileops.delete.RecycleBinItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ltd.sd.decode.Decoder
import org.json.JSONObject
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.feature.recycle.db.RecycleBinDataBase
import pdf.reader.pdfviewer.pdfeditor.utils.DocumentHelper
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2
import java.io.File
import java.io.IOException
import java.util.UUID

object RecycleFiles {
    init {
        StringDecoder.decode("", "")
    }

    fun restoreFile(
        ctx: Context,
        dstDir: String,
        item: FileItem,
        path: String?,
        scan: Boolean,
        record: Boolean,
        withThumb: Boolean
    ): DeleteResultInfo {
        val result = DeleteResultInfo()

        if (!item.path.isNullOrEmpty()) {
            val src = File(item.path)

            if (!src.exists()) {
                StringDecoder.decode("", "")
                logRecycleEvent()

                result.success = true

                if (record) {
                    val repository = PdfRepository.getInstance(ctx)
                    repository.saveRecord(item)

                    val tree = FileUtils2.getFolderTree()

                    val parentPath = PathUtils.parentOf(item.path)

                    tree?.removeFile(parentPath, item)
                    result.failedItems.add(item.path)
                }

                return result
            }

            val prevPath = src.nameWithoutExtension

            if (StorageUtils.getAvailableStorageMb() < 1f) {
                result.success = false
                val s = StringDecoder.decode("", "")
                result.error = IOException(s)

                return result
            }

            val restoreDir = File(dstDir)

            if (!restoreDir.exists()) {
                restoreDir.mkdirs()
            }

            if (withThumb) {
                val name = StringDecoder.decode("", "")
                File(dstDir, name).apply {
                    if (!exists()) {
                        try {
                            createNewFile()
                        } catch (e: Exception) { }
                    }
                }
            }

            val thumbPathSrc = FileUtils.resolveTrashPath(ctx, item.path)
            val thumbFile = File(thumbPathSrc)

            // Render a thumbnail first if none exists yet
            if (!thumbFile.exists()) {
                if (DocumentHelper.THUMB_WIDTH == 0) {
                    DocumentHelper.THUMB_WIDTH = ctx.resources.getDimensionPixelSize(R.dimen.dp_50)
                }
                if (DocumentHelper.THUMB_HEIGHT == 0) {
                    DocumentHelper.THUMB_HEIGHT = ctx.resources.getDimensionPixelSize(R.dimen.dp_60)
                }

                var renderer: PdfBitmapRenderer? = null
                run routine@{
                    try {
                        val itemPath = item.path

                        if (TextUtils.isEmpty(itemPath)) {
                            return@routine
                        }

                        val exists = try {
                            val trashedThumb = FileUtils.resolveTrashPath(ctx, itemPath!!)
                            File(trashedThumb).exists()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            false
                        }

                        if (exists) {
                            return@routine
                        }

                        try {
                            val appCtx = ReaderApplication.getAppContext()
                            renderer = PdfBitmapRenderer(appCtx, itemPath!!)
                        } catch (e: Exception) {
                            DocumentHelper.setEncrypted(ctx, itemPath!!)
                            return@routine
                        }

                        renderer!!.countPages()

                        if (renderer!!.needsPassword()) {
                            // Password-protected
                            DocumentHelper.setEncrypted(ctx, itemPath!!)
                        } else {
                            FileUtils.saveThumbnail(
                                ctx, itemPath!!, renderer!!.renderFitPage(
                                    DocumentHelper.THUMB_WIDTH, DocumentHelper.THUMB_HEIGHT
                                )
                            )
                        }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    } finally {
                        renderer?.onDestroy()
                    }
                }
            }

            val folderName = randomFileName(dstDir)
            val dest = dstDir + folderName
            val df = File(dest)

            if (df.exists()) {
                FileUtils.deleteFile(ctx, df)
            }

            val sPath = src.absolutePath
            FileWatchManager.ignorePath(sPath)
            FileWatchManager.ignorePath(df.absolutePath)

            var renamed = false
            try {
                renamed = src.renameTo(df)
                df.setLastModified(System.currentTimeMillis())
            } catch (ignored: Exception) {
            }

            StringDecoder.decode("", "")
            logRecycleEvent()

            val bp = FileUtils.resolveTrashPath(ctx, item.path)
            val bf = File(bp)

            var thumbRenamed = false
            var thumbDest = ""

            if (bf.exists()) {
                thumbDest = dstDir + StringHelper.join("RWhFbSBf", "cpKfB5Yo", folderName, StringBuilder())
                val binFile = File(thumbDest)

                if (binFile.exists()) {
                    binFile.delete()
                }

                try {
                    thumbRenamed = bf.renameTo(binFile)
                    try {
                        binFile.setLastModified(System.currentTimeMillis())
                    } catch (ignored: Exception) {
                    }
                } catch (ignored: Exception) {
                }

                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                logRecycleEvent()

                if (!thumbRenamed) {
                    thumbDest = ""
                }
            }

            if (!renamed) {
                if (!hasFreeSpace(item.path)) {
                    result.success = false
                    val exceptionMessage = StringDecoder.decode("", "")

                    result.error = IOException(exceptionMessage)

                    return result
                }

                if (!src.exists()) {
                    result.success = true

                    return result
                }

                if (df.exists()) {
                    FileUtils.deleteFile(ctx, df)
                }

                try {
                    df.createNewFile()
                    src.inputStream().use { input ->
                        df.outputStream().use { output ->
                            input.copyTo(output, bufferSize = 64 * 1024)
                            output.flush()
                        }
                    }

                    renamed = FileUtils.deleteFile(ctx, src)

                    StringDecoder.decode("", "")

                    StringDecoder.decode(
                        "",
                        ""
                    )
                    logRecycleEvent()

                    if (!renamed) {
                        FileUtils.deleteFile(ctx, df)
                        result.success = false
                        val exceptionMessage = StringDecoder.decode("", "")
                        result.error = Exception(exceptionMessage)

                        return result
                    }
                } catch (e: Exception) {
                    FileUtils.deleteFile(ctx, df)
                    result.success = false
                    result.error = e

                    return result
                }
            }

            if (!renamed) {
                result.success = false
            } else {
                PublicMediaStorage.getInstance()
                MediaScannerConnection.scanFile(ctx, arrayOf(item.path), null, null)

                if (!thumbRenamed) {
                    val oldBin = FileUtils.resolveTrashPath(ctx, item.path)
                    val oldBinFile = File(oldBin)

                    if (oldBinFile.exists()) {
                        thumbDest = dstDir + StringHelper.join("PWgAbVtf", "6FIu9q3r", folderName, StringBuilder())
                        val newBinFile = File(thumbDest)

                        if (newBinFile.exists()) {
                            newBinFile.delete()
                        }

                        try {
                            newBinFile.createNewFile()
                            oldBinFile.inputStream().use { input ->
                                newBinFile.outputStream().use { output ->
                                    input.copyTo(output, bufferSize = 8 * 1024)
                                    output.flush()
                                }
                            }

                            FileUtils.deleteFile(ctx, oldBinFile)
                            StringDecoder.decode("", "")
                            logRecycleEvent()
                        } catch (e: Exception) {
                            e.message

                            StringDecoder.decode("", "")

                            logRecycleEvent()

                            thumbDest = ""
                        }
                    }
                }

                val parentPath = PathUtils.parentOf(item.path)

                val tree = FileUtils2.getFolderTree()
                tree?.removeFile(parentPath, item)

                if (scan && parentPath.isNotEmpty()) {
                    tree?.refreshCounts(parentPath)
                    FileUtils2.notifyFolderChanged(parentPath)
                }

                saveRecycleRecord(
                        ctx,
                        item,
                        prevPath,
                        dstDir,
                        dest,
                        folderName,
                        thumbDest,
                        scan,
                        result,
                        path,
                        record
                )
            }
        } else {
            StringDecoder.decode("", "")
            logRecycleEvent()
            result.success = true
            if (record) {
                val repository = PdfRepository.getInstance(ctx)
                repository.saveRecord(item)

                result.failedItems.add(item.path)
            }
        }

        return result
    }

    fun purgeEntry(ctx: Context, item: RecycleBinItem): DeleteResultInfo {
        val result = DeleteResultInfo()

        try {
            val filePath = item.filePath ?: ""
            File(filePath).apply {
                if (exists()) {
                    FileUtils.deleteFile(ctx, this)
                }
            }

            val thumb = item.binPath ?: ""
            File(thumb).apply {
                if (exists()) {
                    FileUtils.deleteFile(ctx, this)
                }
            }

            val thumbPath = item.thumbPath ?: ""
            File(thumbPath).apply {
                if (exists()) {
                    FileUtils.deleteFile(ctx, this)
                }
            }

            val repository = ShapeRepository.getInstance(ctx)
            val deletedRows = repository.countMatching(item)
            val pathToDelete = item.filePath

            result.failedDirs.add(pathToDelete)

            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            logRecycleEvent()

            result.success = deletedRows > 0
            result.error = null
        } catch (e: Exception) {
            e.printStackTrace()

            StringDecoder.decode("", "")
            e.message
            StringDecoder.decode("", "")
            logRecycleEvent()

            result.success = false
            result.error = e
        }

        return result
    }

    fun restoreEntry(ctx: Context, item: RecycleBinItem, useRecycler: Boolean): DeleteResultInfo {
        val result = DeleteResultInfo()

        val path = item.filePath
        if (!path.isNullOrEmpty()) {
            val recycledFile = File(item.filePath)

            if (!recycledFile.exists()) {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                logRecycleEvent()
                result.success = false
                File(item.binPath).apply {
                    if (exists()) {
                        FileUtils.deleteFile(ctx, this)
                    }
                }

                ShapeRepository.getInstance(ctx).countMatching(item)
                result.failedDirs.add(item.filePath)

                return result
            }

            val parent = File(item.originalPath).parentFile
            var dir: String? = parent?.absolutePath
            var restoreOk: Boolean

            if (parent == null) {
                restoreOk = false
            } else {
                restoreOk = if (!parent.exists()) parent.mkdirs() else true
                if (restoreOk) {
                    dir = parent.absolutePath
                }
            }

            PublicMediaStorage.getInstance()
            val publicPath = PublicMediaStorage.getDocumentsPath()

            val dp = StringHelper.join(
                "I2QGYRxkHHI9Yz12JnI=", "qlPenCR2", File.separator, StringBuilderFactory.create(publicPath)
            )

            if (!restoreOk) {
                val fallbackDir = File(dp)

                restoreOk = if (!fallbackDir.exists()) fallbackDir.mkdirs() else true
                dir = dp
            }

            if (!restoreOk || dir == null || dir.isEmpty()) {
                StringDecoder.decode("", "")
                logRecycleEvent()
                result.success = false

                return result
            }

            val fileName = item.fileName

            val fileSuffix = item.suffix ?: ""
            var fname = uniqueFileName(dir, fileName, fileSuffix)

            if (fname.isEmpty()) {
                StringDecoder.decode("", "")
                logRecycleEvent()
                result.success = false

                return result
            }

            var df = File(dir, fname)
            val destPath = df.path

            FileWatchManager.ignorePath(destPath)
            result.fileName = fname
            result.path = df.path

            try {
                df.createNewFile()
                FileUtils.deleteFile(ctx, df)
            } catch (e: Exception) {
                // The original folder is not writable, fall back to the public documents folder
                if (dir != dp) {
                    val fallbackDir = File(dp)
                    if ((if (!fallbackDir.exists()) !fallbackDir.mkdirs() else false) || dp.isEmpty()) {
                        StringDecoder.decode("", "")
                        logRecycleEvent()
                        result.success = false
                        FileWatchManager.unignorePath(df.path)

                        return result
                    }

                    val retrySuffix = item.suffix ?: ""
                    fname = uniqueFileName(dp, item.fileName, retrySuffix)

                    if (fname.isEmpty()) {
                        StringDecoder.decode("", "")
                        logRecycleEvent()
                        result.success = false
                        FileWatchManager.unignorePath(df.path)

                        return result
                    }

                    df = File(dp, fname)
                    result.fileName = fname
                    result.path = df.path
                }
            }

            FileWatchManager.unignorePath(df.path)
            FileWatchManager.ignorePath(df.path)

            val sp = recycledFile.absolutePath
            FileWatchManager.ignorePath(sp)

            val dest = df.absolutePath
            val now = System.currentTimeMillis()
            var srcReady = false

            try {
                srcReady = recycledFile.renameTo(df)
                if (srcReady) {
                    val binFile = File(item.binPath)
                    if (binFile.exists()) {
                        FileUtils.deleteFile(ctx, binFile)
                    }
                }

                df.setLastModified(now)
            } catch (ignored: Exception) {
            }

            if (!srcReady) {
                if (!hasFreeSpace(item.filePath)) {
                    result.success = false
                    val s = StringDecoder.decode("", "")
                    result.error = IOException(s)
                    FileWatchManager.unignorePath(df.path)

                    return result
                }

                if (!recycledFile.exists()) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")

                    logRecycleEvent()
                    result.success = false
                    FileWatchManager.unignorePath(df.path)

                    return result
                }

                try {
                    if (!df.exists()) {
                        df.createNewFile()
                    }

                    recycledFile.inputStream().use { input ->
                        df.outputStream().use { output ->
                            input.copyTo(output, bufferSize = 64 * 1024)
                            output.flush()
                        }
                    }

                    srcReady = FileUtils.deleteFile(ctx, recycledFile)

                    val binFile = File(item.binPath)

                    if (srcReady && binFile.exists()) {
                        FileUtils.deleteFile(ctx, binFile)
                    }

                    StringDecoder.decode(
                        "",
                        ""
                    )

                    logRecycleEvent()
                    if (!srcReady) {
                        FileUtils.deleteFile(ctx, df)
                        result.success = false
                        val s = StringDecoder.decode("", "")
                        result.error = Exception(s)
                        FileWatchManager.unignorePath(df.path)

                        return result
                    }
                } catch (e: Exception) {
                    e.message
                    StringDecoder.decode("", "")

                    logRecycleEvent()
                    FileUtils.deleteFile(ctx, df)
                    result.success = false
                    result.error = e
                    FileWatchManager.unignorePath(df.path)

                    return result
                }
            }

            val binPath = item.thumbPath

            if (srcReady) {
                PublicMediaStorage.getInstance()
                MediaScannerConnection.scanFile(ctx, arrayOf(dest), null, null)

                if (!binPath.isNullOrEmpty()) {
                    val fromBin = File(binPath)

                    if (fromBin.exists()) {
                        val thumbDest = FileUtils.resolveTrashPath(ctx, dest)
                        val tf = File(thumbDest)

                        tf.parentFile?.mkdirs()

                        var thumbOk = false

                        try {
                            thumbOk = fromBin.renameTo(tf)
                            StringDecoder.decode("", "")
                            StringDecoder.decode("", "")
                            logRecycleEvent()
                        } catch (e: Exception) {
                            StringDecoder.decode("", "")
                            e.message
                            StringDecoder.decode("", "")
                            logRecycleEvent()
                        }

                        if (!thumbOk && fromBin.exists()) {
                            try {
                                tf.createNewFile()
                                fromBin.inputStream().use { input ->
                                    tf.outputStream().use { output ->
                                        input.copyTo(output, bufferSize = 8 * 1024)
                                        output.flush()
                                    }
                                }

                                fromBin.delete()

                                StringDecoder.decode("", "")
                                StringDecoder.decode("", "")
                                logRecycleEvent()
                            } catch (e: Exception) {
                                e.message
                                StringDecoder.decode("", "")
                                logRecycleEvent()
                            }
                        }

                        if (tf.exists()) {
                            tf.setLastModified(now)
                        }
                    }
                }

                try {
                    if (useRecycler) {
                        val doc = FileItem()
                        doc.modifiedTime = df.lastModified()
                        doc.path = dest
                        doc.title = item.title
                        doc.content = df.nameWithoutExtension
                        doc.fileSuffix = item.ext
                        doc.thumbPath = item.thumbnail
                        doc.hidden = item.hidden
                        doc.extension = PathUtils.extensionOf(dest)
                        doc.source = item.source
                        doc.originId = item.originId
                        doc.originType = item.originType
                        doc.flags = item.flags

                        val repository = PdfRepository.getInstance(ctx)
                        doc.id = repository.database.recordDao().insert(doc)

                        result.deletedItems.add(doc)

                        ShapeRepository.getInstance(ctx).countMatching(item)

                        val failedDirs = item.filePath
                        result.failedDirs.add(failedDirs)

                        val parentPath = df.parent

                        if (!parentPath.isNullOrEmpty()) {
                            val tree = FileUtils2.getFolderTree()
                            tree?.addFile(parentPath, doc)
                            tree?.refreshCounts(parentPath)

                            if (item.shouldRefresh) {
                                FileUtils2.notifyFolderChanged(parentPath)
                            }
                        }
                    }

                    result.success = true
                    result.error = null
                    result.path = dest
                    result.fileName = fname
                } catch (e: Exception) {
                    e.printStackTrace()
                    result.success = false
                    result.error = e
                }
            } else {
                result.success = false
            }
        } else {
            StringDecoder.decode("", "")
            logRecycleEvent()
            result.success = false

            File(item.binPath).apply {
                if (exists()) {
                    FileUtils.deleteFile(ctx, this)
                }
            }

            ShapeRepository.getInstance(ctx).countMatching(item)
            val pathToDelete = item.filePath
            result.failedDirs.add(pathToDelete)
        }

        return result
    }

    suspend fun restoreFileAsync(
            ctx: Context,
            dstDir: String,
            item: FileItem,
            path: String?
    ): DeleteResultInfo = withContext(Dispatchers.IO) { restoreFile(ctx, dstDir, item, path, true, true, true) }

    suspend fun purgeEntryAsync(ctx: Context, item: RecycleBinItem): DeleteResultInfo =
            withContext(Dispatchers.IO) { purgeEntry(ctx, item) }

    suspend fun deleteFileAsync(ctx: Context, item: FileItem): Boolean =
            withContext(Dispatchers.IO) { FileUtils.deleteFile(ctx, File(item.path ?: "")) }

    // RecycleTask's purge of an entry of the bin's folder kind. The folder's own purge
    // (deleteFolderFromRecycleBinCoroutine, which also drops its children's rows) waits on the mixed
    // ui.popup.ClickDispatcher, so the entry is purged as one (FileUtils.deleteFile removes a folder
    // with its files).
    suspend fun purgeAllAsync(ctx: Context, item: RecycleBinItem): DeleteResultInfo =
            withContext(Dispatchers.IO) { purgeEntry(ctx, item) }

    suspend fun restoreEntryAsync(ctx: Context, item: RecycleBinItem): DeleteResultInfo =
            withContext(Dispatchers.IO) { restoreEntry(ctx, item, true) }

    fun walkTree(root: File, onFile: (File) -> Any?, onEachDirAfter: (File) -> Any?) {
        if (!root.exists()) {
            return
        }

        if (!root.isDirectory) {
            return
        }

        val children = root.listFiles()
        if (children != null && children.isNotEmpty()) {
            for (child in children) {
                if (child.isDirectory) {
                    walkTree(child, onFile, onEachDirAfter)
                } else {
                    onFile(child)
                }
            }
        }

        onEachDirAfter(root)
    }

    fun uniqueFileName(dir: String, baseName: String, ext: String): String {
        try {
            var newName = baseName + StringDecoder.decode("", "") + ext

            if (File(dir, newName).exists()) {
                var i = 1

                do {
                    newName = baseName +
                            StringDecoder.decode("", "") +
                            i++ +
                            StringDecoder.decode("", "") +
                            ext
                } while (File(dir, newName).exists())
            }

            return newName
        } catch (e: Exception) {
            return ""
        }
    }

    fun randomFileName(dir: String): String {
        val uuid = UUID.randomUUID().toString()
        try {
            if (File(dir + uuid).exists()) {
                for (i in 1..1000) {
                    val retry = UUID.randomUUID().toString()
                    if (File(dir + retry).exists()) {
                        continue
                    }

                    return retry
                }
            }
        } catch (ignored: Exception) {
        }

        return uuid
    }

    fun hasFreeSpace(thumbPath: String?): Boolean {
        val freeMb = StorageUtils.getAvailableStorageMb()
        val fileBytes = File(thumbPath ?: "").length().toFloat()
        val thumbMb = fileBytes / 1024f / 1024f

        return freeMb > thumbMb + 10
    }

    fun logRecycleEvent() {
        LogUtils2.TAG
        PdfStrings.configValue
        ReaderSettings
    }

    fun saveRecycleRecord(
            ctx: Context,
            item: FileItem,
            prevPath: String,
            dir: String,
            dest: String,
            folderName: String,
            thumbPath: String?,
            change: Boolean,
            result: DeleteResultInfo,
            path: String?,
            record: Boolean
    ) {
        result.success = true
        result.error = null
        result.path = dest
        result.fileName = folderName
        val isFolder = item.isFolder
        var suffix = ""

        if (!isFolder) {
            val filePathName = item.path ?: ""
            val sep = File.separator
            val fileName = filePathName.substringAfterLast(sep)

            if (fileName.contains(StringDecoder.decode("", ""))) {
                suffix = fileName.substringAfterLast(StringDecoder.decode("", ""))
            }
        }

        val createdTime = System.currentTimeMillis()
        val expiresAt = createdTime + (30 * 86400000L)
        val binPath = StringUtils.appendSuffix(
            StringBuilder().append(dir).append(folderName), "ZXQiYURoDG4-bw==", "y8KP7eRz"
        )

        try {
            val entry = RecycleBinItem()

            entry.originalPath =
            if (path == null) item.path else path

            entry.fileName = prevPath
            entry.filePath = dest
            entry.displayName = folderName
            entry.suffix = suffix
            entry.type =
            if (item.isFolder) StringDecoder.decode("", "")
            else entry.suffix!!.uppercase()

            entry.pending = false
            entry.binPath = binPath
            entry.createdTime = createdTime
            entry.expiresAt = expiresAt
            entry.source = item.source
            entry.originId = item.originId
            entry.shouldRefresh = change

            if (!item.isFolder) {
                entry.originType = item.originType
                entry.flags = item.flags
                entry.thumbnail = item.thumbPath
                entry.title = item.title
                entry.hidden = item.isHidden
                entry.thumbPath = thumbPath
                entry.ext = item.fileSuffix
            }

            val db = ShapeRepository.getInstance(ctx)
            synchronized(db.lock) {
                (db.database as RecycleBinDataBase).recycleBinDao().insert(entry)
            }

            if (change) {
                val fileItem = FileItem(entry)
                result.deletedDirs.add(fileItem)
            }

            if (record) {
                if (item.isFolder) {
                    val repository = FolderRepository.getInstance(ctx)
                    repository.countByName(item.path)
                } else {
                    if (path != null) {
                        item.path = path
                    }
                    val repository = PdfRepository.getInstance(ctx)
                    repository.saveRecord(item)
                }

                result.failedItems.add(if (path == null) item.path else path)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val js = JSONObject()

            js.put(StringDecoder.decode("", ""), if (path == null) item.path else path)
            js.put(StringDecoder.decode("", ""), prevPath)
            js.put(StringDecoder.decode("", ""), dest)
            js.put(StringDecoder.decode("", ""), folderName)

            js.put(StringDecoder.decode("", ""), suffix)

            js.put(StringDecoder.decode("", ""), item.isFolder.let {
                if (it) StringDecoder.decode("", "")
                else suffix.uppercase()
            })

            js.put(StringDecoder.decode("", ""), item.title)
            js.put(StringDecoder.decode("", ""), createdTime)
            js.put(StringDecoder.decode("", ""), expiresAt)
            js.put(StringDecoder.decode("", ""), item.thumbPath)
            js.put(StringDecoder.decode("", ""), false)
            js.put(StringDecoder.decode("", ""), item.isHidden)
            js.put(StringDecoder.decode("", ""), thumbPath)
            js.put(StringDecoder.decode("", ""), change)
            js.put(StringDecoder.decode("", ""), item.fileSuffix)

            val jsonString = js.toString()

            val encrypt: String? = try {
                if (Decoder.isLoaded) Decoder.decodeStringServer(jsonString) else null
            } catch (t: Throwable) {
                t.printStackTrace()
                null
            }

            if (encrypt == null) {
                return
            }

            val binfile = File(binPath)
            if (binfile.exists()) {
                FileUtils.deleteFile(ctx, binfile)
            }

            binfile.createNewFile()

            binfile.outputStream().buffered(8 * 1024).use { os ->
                os.write(encrypt.toByteArray(Charsets.UTF_8))
                os.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun deleteEntryAsync(ctx: Context, item: RecycleBinItem): DeleteResultInfo {
        return withContext(Dispatchers.IO) { purgeEntry(ctx, item) }
    }

    suspend fun clearEntryAsync(ctx: Context, item: RecycleBinItem): DeleteResultInfo {
        return withContext(Dispatchers.IO) { purgeEntry(ctx, item) }
    }
}
