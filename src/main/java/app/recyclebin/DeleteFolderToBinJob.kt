package app.recyclebin

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import app.text.StringBuilderFactory
import app.callbacks2.StringUtils
import app.util.ListUtils
import app.notes.FolderRepository
import ads.request.StringDecoder.PathAppender
import app.paths.PathUtils
import app.pdffiles.FileItem
import app.storage.PublicMediaStorage
import app.support.StorageUtils
import ads.request.StringDecoder.AdHelpers
import fileops.delete.DeleteResultInfo
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref

suspend fun deleteFolderToBinJob(scope: CoroutineScope, folder: FileItem, context: Context): DeleteResultInfo {
    val result = DeleteResultInfo()
    val failedItems = result.failedItems
    val movedItems = ArrayList<FileItem>()
    val folderPath = folder.path
    if (folderPath != null && folderPath.length != 0) {
        val dir = File(folder.path)
        if (!dir.exists()) {
            AdHelpers.decode("", "")
            AdHelpers.decode("", "")
            result.success = true
            FolderRepository.getInstance(context).removeFolder(folder.path)
            val folderListener = FileUtils2.getFolderListener()
            if (folderListener != null) {
                folderListener.deleteFolder(folder.path, PathUtils.getParentPath(folder.path))
            }
            failedItems.add(folder.path)
            return result
        }
        if (!dir.isDirectory) {
            AdHelpers.decode("", "")
            AdHelpers.decode("", "")
            result.success = false
            return result
        }
        val folderName = dir.name
        if (StorageUtils.getAvailableStorageMb() < 1.0f) {
            result.success = false
            result.error = IOException(AdHelpers.decode("", ""))
            return result
        }
        val documentsPath = PublicMediaStorage.getDocumentsPath()
        val str4 = PathAppender.appendDecodedPath("YFIwYw9jKWV4Yjtu", "H8NUvEAd", File.separator, StringBuilderFactory.newBuilder(documentsPath))
        val binDir = File(str4)
        if (!binDir.exists()) {
            binDir.mkdirs()
        }
        val metadataFileName = AdHelpers.decode("", "")
        val file = File(str4, metadataFileName)
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: Exception) {
                // ignored
            }
        }
        val origPath = dir.absolutePath
        val trashName = RecycleFiles.randomFileName(origPath)
        val trashDirPath = "" + str4 + trashName
        val trashDir = File(trashDirPath)
        if (!trashDir.exists()) {
            trashDir.mkdirs()
        }
        RecycleFiles.saveRecycleRecord(
            context,
            folder,
            folderName,
            str4,
            trashDirPath,
            trashName,
            "",
            true,
            result,
            null,
            false
        )
        val successCount = Ref.IntRef()
        val useTrash = Ref.BooleanRef()
        useTrash.element = true
        val allFiles = ListUtils.toArrayList(FileUtils2.scanRecycledFolder(folder.path)) // its files as list entries
        val directFiles = ArrayList<FileItem>()
        val iterator = allFiles.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (!entry.isFolder()) {
                directFiles.add(entry)
            }
        }
        AdHelpers.decode("", "")
        RecycleFiles.logRecycleEvent()
        if (!directFiles.isEmpty()) {
            for (item in directFiles) {
                val parentPath = PathUtils.getParentPath(item.path)
                val destPath = StringUtils.replace(parentPath, folder.path, trashDirPath)
                val destDirPath = "" + destPath + File.separator
                AdHelpers.decode("", "")
                RecycleFiles.logRecycleEvent()
                val destFile = File(destDirPath)
                if (!destFile.exists()) {
                    destFile.mkdirs()
                }
                val moved = RecycleFiles.restoreFile(context, destDirPath, item, null, false, true, false)
                if (moved.success) {
                    successCount.element++
                    movedItems.add(item)
                    result.merge(moved)
                } else {
                    useTrash.element = false
                    if (moved.error?.message == AdHelpers.decode("", "")) {
                        result.success = false
                        result.error = moved.error
                        return result
                    }
                }
            }
        }
        val deleteOps = LinkedHashMap<String, FileItem>()
        if (useTrash.element) {
            val copyFiles = ArrayList<FileItem>()
            val iterator2 = allFiles.iterator()
            while (iterator2.hasNext()) {
                val entry = iterator2.next()
                if (entry.isFolder()) {
                    copyFiles.add(entry)
                }
            }
            if (!copyFiles.isEmpty()) {
                val iterator3 = copyFiles.iterator()
                while (iterator3.hasNext()) {
                    val entry = iterator3.next()
                    deleteOps[entry.path] = entry
                }
            }
            val copyFile = CopyFileToBinCallback(
                folder,
                trashDirPath,
                scope,
                context,
                successCount,
                useTrash,
                result
            )
            val moveFolder = MoveFileToBinCallback(
                useTrash,
                result,
                dir,
                successCount,
                folder,
                trashDirPath,
                scope,
                deleteOps,
                context
            )
            RecycleFiles.walkTree(dir, copyFile, moveFolder)
        }
        if (useTrash.element) {
            try {
                val deleted = if (dir.exists()) {
                    FileUtils.deleteFile(context, dir)
                } else {
                    true
                }
                if (!deleteOps.isEmpty()) {
                    val subIterator = deleteOps.keys.iterator()
                    while (subIterator.hasNext()) {
                        val path = subIterator.next()
                        failedItems.add(path)
                    }
                }
                if (deleted) {
                    result.success = true
                    result.error = null
                    FolderRepository.getInstance(context).upsertFolder(folder.fileInfo)
                    val folderListener = FileUtils2.getFolderListener()
                    if (folderListener != null) {
                        folderListener.deleteFolder(
                            folder.path,
                            PathUtils.getParentPath(folder.path)
                        )
                    }
                    failedItems.add(folder.path)
                } else {
                    result.success = false
                }
            } catch (e: Exception) {
                result.success = false
                result.error = e
            }
        } else {
            result.success = false
        }
        return result
    }
    AdHelpers.decode("", "")
    AdHelpers.decode("", "")
    result.success = true
    FolderRepository.getInstance(context).upsertFolder(folder.fileInfo)
    val folderListener = FileUtils2.getFolderListener()
    if (folderListener != null) {
        folderListener.deleteFolder(folder.path, PathUtils.getParentPath(folder.path))
    }
    failedItems.add(folder.path)
    return result
}
