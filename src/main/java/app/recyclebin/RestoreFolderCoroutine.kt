package app.recyclebin

import ads.request.StringDecoder
import android.content.Context
import app.action.ShapeRepository
import app.entity.FileInfo
import app.filewatch.FileWatchManager
import app.notes.FolderRepository
import app.pdffiles.FileItem
import app.support.StorageUtils
import app.paths.PathUtils
import fileops.delete.DeleteResultInfo
import fileops.delete.RecycleBinItem
import pdf.reader.pdfviewer.pdfeditor.feature.recycle.db.RecycleBinDataBase
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref

internal class RestoreFolderCoroutine(
    private val fileInfo: RecycleBinItem,
    private val context: Context
) {
    fun restore(): DeleteResultInfo {
        val info = DeleteResultInfo()

        if (fileInfo.filePath.isNullOrEmpty()) {
            StringDecoder.decode("", "")
            RecycleFiles.logRecycleEvent()
            cleanupAndMarkFailed(info)
            return info
        }

        val recycleDir = File(fileInfo.filePath)
        if (!recycleDir.exists() || !recycleDir.isDirectory) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            cleanupAndMarkFailed(info)
            return info
        }

        // ensure originFileName & originalPath exist
        if (fileInfo.fileName.isNullOrEmpty()) {
            StringDecoder.decode("", "")
            RecycleFiles.logRecycleEvent()
            info.success = false
            return info
        }
        if (fileInfo.originalPath.isNullOrEmpty()) {
            StringDecoder.decode("", "")
            RecycleFiles.logRecycleEvent()
            info.success = false
            return info
        }

        // ensure enough disk space
        if (StorageUtils.getAvailableStorageMb() < 1.0f) {
            info.success = false
            info.error = IOException(StringDecoder.decode("", ""))
            return info
        }

        val parentPath = PathUtils.getParentPath(fileInfo.originalPath)
        val baseFileName = fileInfo.fileName
        var currentName: String = baseFileName

        // pick a free name by appending a counter
        try {
            if (File(parentPath, currentName).exists()) {
                var counter = 1
                while (true) {
                    val nameCandidate = baseFileName + StringDecoder.decode("", "") +
                            counter + StringDecoder.decode("", "")
                    val targetFile = File(parentPath, nameCandidate)
                    if (!targetFile.exists()) {
                        currentName = nameCandidate
                        break
                    }
                    counter++
                }
            }
        } catch (ex: Exception) {
            currentName = ""
        }

        val targetDir = File(parentPath, currentName)
        FileWatchManager.ignorePath(targetDir.path)
        if (!targetDir.exists()) {
            if (!targetDir.mkdirs()) {
                StringDecoder.decode("", "")
                RecycleFiles.logRecycleEvent()
                info.success = false
                FileWatchManager.unignorePath(targetDir.path)
                return info
            }
        }

        // set initial info for the restored folder
        info.title = targetDir.name
        info.message = targetDir.path

        val restoredFolder = FileInfo()
        restoredFolder.path = targetDir.path
        restoredFolder.name = targetDir.name
        restoredFolder.createdAt = System.currentTimeMillis()
        restoredFolder.modifiedAt = targetDir.lastModified()
        restoredFolder.folderId = fileInfo.parentId
        restoredFolder.orderIndex = fileInfo.sortOrder
        val newFolderId = FolderRepository.getInstance(context).saveFolder(restoredFolder)

        restoredFolder.id = newFolderId
        info.deletedItems.add(FileItem(restoredFolder))

        // --- Restore files recorded in recycle bin under this directory ---
        val restoredFilesCount = Ref.IntRef()
        val allFilesRestored = Ref.BooleanRef()
        allFilesRestored.element = true

        val recycleDao = (ShapeRepository.getInstance(context)
            .database as RecycleBinDataBase).recycleBinDao()
        val allRecycleEntries = recycleDao.all
        val allRecycleList = allRecycleEntries.toMutableList()

        val recycleChildPrefix = fileInfo.filePath + File.separator
        val childFiles = allRecycleList
            .filter {
                it != null && !it.hidden && it.filePath != null &&
                        it.filePath.startsWith(recycleChildPrefix) &&
                        it.type != StringDecoder.decode("", "")
            }

        if (childFiles.isNotEmpty()) {
            for (recycleChild in childFiles) {
                val fileParentCandidate = recycleChild.originalPath
                val isWithinTarget =
                    fileParentCandidate != null && PathUtils.exists(fileParentCandidate)

                val fileRestoreResult =
                    RecycleFiles.restoreEntry(context, recycleChild, isWithinTarget)

                info.merge(fileRestoreResult)
                if (fileRestoreResult.success) {
                    restoredFilesCount.element++
                } else {
                    allFilesRestored.element = false
                    if (fileRestoreResult.error?.message ==
                        StringDecoder.decode("", "")
                    ) {
                        info.success = false
                        info.error = fileRestoreResult.error
                        return info
                    }
                }
            }
        }

        // collect the matching entries, then walk the folder tree on disk
        val toDelete = LinkedHashMap<String?, RecycleBinItem>()

        if (allFilesRestored.element) {
            val diskOnly: MutableList<RecycleBinItem> = ArrayList<RecycleBinItem>()
            for (localFile in allRecycleList) {
                if (localFile != null && !localFile.hidden && localFile.filePath != null &&
                    localFile.filePath.startsWith(recycleChildPrefix) &&
                    localFile.type == StringDecoder.decode("", "")
                ) {
                    diskOnly.add(localFile)
                }
            }
            if (diskOnly.isNotEmpty()) {
                for (f in diskOnly) {
                    toDelete.put(f.filePath, f)
                }
            }

            val restoreFiles = FileMoveAction(
                context, fileInfo, fileInfo.originalPath,
                info, restoredFilesCount, allFilesRestored
            )
            val restoreDirs = FolderMoveAction(
                allFilesRestored, info,
                recycleDir,
                restoredFilesCount, fileInfo,
                fileInfo.originalPath,
                context, toDelete,
                targetDir
            )
            RecycleFiles.walkTree(recycleDir, restoreFiles, restoreDirs)
        }
        if (allFilesRestored.element) {
            try {
                var rootDeleted = true
                if (recycleDir.exists()) rootDeleted = FileUtils.deleteFile(context, recycleDir)

                if (!toDelete.isEmpty()) {
                    for (dbRef in toDelete.values) {
                        ShapeRepository.getInstance(context).countMatching(dbRef)
                        info.failedDirs.add(dbRef.filePath)
                    }
                }

                if (rootDeleted) {
                    val trashDir = File(if (fileInfo.binPath != null) fileInfo.binPath else "")
                    if (trashDir.exists()) {
                        FileUtils.deleteFile(context, trashDir)
                    }

                    info.success = true
                    info.error = null
                    ShapeRepository.getInstance(context).countMatching(fileInfo)
                    info.failedDirs.add(fileInfo.filePath)
                } else {
                    info.success = false
                }
            } catch (e: Exception) {
                info.success = false
                info.error = e
            }
        } else {
            info.success = false
        }

        return info
    }

    // Marks the result failed, deletes the trash copy and records the folder path.
    private fun cleanupAndMarkFailed(info: DeleteResultInfo) {
        info.success = false
        val df = File(if (fileInfo.binPath != null) fileInfo.binPath else "")
        if (df.exists()) {
            FileUtils.deleteFile(context, df)
        }
        ShapeRepository.getInstance(context).countMatching(fileInfo)
        info.failedDirs.add(fileInfo.filePath)
    }
}
