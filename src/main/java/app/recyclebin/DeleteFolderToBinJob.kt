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
    val ref2 = DeleteResultInfo()
    val failedItems = ref2.failedItems
    val arrayList = ArrayList<FileItem>()
    val folderPath = folder.path
    if (folderPath != null && folderPath.length != 0) {
        val str = File(folder.path)
        if (!str.exists()) {
            AdHelpers.decode("", "")
            AdHelpers.decode("", "")
            ref2.success = true
            FolderRepository.getInstance(context).removeFolder(folder.path)
            val fileUtils2 = FileUtils2.getFolderListener()
            if (fileUtils2 != null) {
                fileUtils2.deleteFolder(folder.path, PathUtils.getParentPath(folder.path))
            }
            failedItems.add(folder.path)
            return ref2
        }
        if (!str.isDirectory) {
            AdHelpers.decode("", "")
            AdHelpers.decode("", "")
            ref2.success = false
            return ref2
        }
        val result = str.name
        if (StorageUtils.getAvailableStorageMb() < 1.0f) {
            ref2.success = false
            val inputStream = IOException(AdHelpers.decode("", ""))
            ref2.error = inputStream
            return ref2
        }
        val str2 = PublicMediaStorage.getDocumentsPath()
        val str4 = PathAppender.appendDecodedPath("YFIwYw9jKWV4Yjtu", "H8NUvEAd", File.separator, StringBuilderFactory.newBuilder(str2))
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
        val origPath = str.absolutePath
        val trashName = RecycleFiles.randomFileName(origPath)
        val trashDirPath = "" + str4 + trashName
        val trashDir = File(trashDirPath)
        if (!trashDir.exists()) {
            trashDir.mkdirs()
        }
        RecycleFiles.saveRecycleRecord(
            context,
            folder,
            result,
            str4,
            trashDirPath,
            trashName,
            "",
            true,
            ref2,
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
            val o3 = iterator.next()
            if (!o3.isFolder()) {
                directFiles.add(o3)
            }
        }
        AdHelpers.decode("", "")
        RecycleFiles.logRecycleEvent()
        if (!directFiles.isEmpty()) {
            for (item in directFiles) {
                val parentPath = PathUtils.getParentPath(item.path)
                val destPath = StringUtils.replace(parentPath, folder.path, trashDirPath)
                val str3 = "" + destPath + File.separator
                AdHelpers.decode("", "")
                RecycleFiles.logRecycleEvent()
                val destFile = File(str3)
                if (!destFile.exists()) {
                    destFile.mkdirs()
                }
                val moved = RecycleFiles.restoreFile(context, str3, item, null, false, true, false)
                if (moved.success) {
                    successCount.element++
                    arrayList.add(item)
                    ref2.merge(moved)
                } else {
                    useTrash.element = false
                    if (moved.error?.message == AdHelpers.decode("", "")) {
                        ref2.success = false
                        ref2.error = moved.error
                        return ref2
                    }
                }
            }
        }
        val deleteOps = LinkedHashMap<String, FileItem>()
        if (useTrash.element) {
            val copyFiles = ArrayList<FileItem>()
            val iterator2 = allFiles.iterator()
            while (iterator2.hasNext()) {
                val o2 = iterator2.next()
                if (o2.isFolder()) {
                    copyFiles.add(o2)
                }
            }
            if (!copyFiles.isEmpty()) {
                val iterator3 = copyFiles.iterator()
                while (iterator3.hasNext()) {
                    val o = iterator3.next()
                    deleteOps[o.path] = o
                }
            }
            val copyFile = CopyFileToBinCallback(
                folder,
                trashDirPath,
                scope,
                context,
                successCount,
                useTrash,
                ref2
            )
            val moveFolder = MoveFileToBinCallback(
                useTrash,
                ref2,
                str,
                successCount,
                folder,
                trashDirPath,
                scope,
                deleteOps,
                context
            )
            RecycleFiles.walkTree(str, copyFile, moveFolder)
        }
        if (useTrash.element) {
            try {
                val s = if (str.exists()) {
                    FileUtils.deleteFile(context, str)
                } else {
                    true
                }
                if (!deleteOps.isEmpty()) {
                    val subIterator = deleteOps.keys.iterator()
                    while (subIterator.hasNext()) {
                        val name2 = subIterator.next()
                        failedItems.add(name2)
                    }
                }
                if (s) {
                    ref2.success = true
                    ref2.error = null
                    FolderRepository.getInstance(context).upsertFolder(folder.fileInfo)
                    val fileUtils2 = FileUtils2.getFolderListener()
                    if (fileUtils2 != null) {
                        fileUtils2.deleteFolder(
                            folder.path,
                            PathUtils.getParentPath(folder.path)
                        )
                    }
                    failedItems.add(folder.path)
                } else {
                    ref2.success = false
                }
            } catch (e2: Exception) {
                ref2.success = false
                ref2.error = e2
            }
        } else {
            ref2.success = false
        }
        return ref2
    }
    AdHelpers.decode("", "")
    AdHelpers.decode("", "")
    ref2.success = true
    FolderRepository.getInstance(context).upsertFolder(folder.fileInfo)
    val fileUtils2 = FileUtils2.getFolderListener()
    if (fileUtils2 != null) {
        fileUtils2.deleteFolder(folder.path, PathUtils.getParentPath(folder.path))
    }
    failedItems.add(folder.path)
    return ref2
}
