package app.recyclebin

import android.content.Context
import ads.request.StringDecoder.AdHelpers
import app.action.ShapeRepository
import fileops.delete.DeleteResultInfo
import fileops.delete.RecycleBinItem
import java.io.File
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref
import pdf.reader.pdfviewer.pdfeditor.feature.recycle.db.RecycleBinDataBase
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils

/**
 * 从回收站删除文件夹：先逐个删除文件夹下的文件记录，全部成功后遍历目录删除子目录记录，最后删除文件夹本身及其记录。
 */
fun deleteFolderFromRecycleBinCoroutine(fileInfo: RecycleBinItem, context: Context): DeleteResultInfo {
    val result = DeleteResultInfo()
    val recycleFailedDirList = result.failedDirs
    val dir = fileInfo.filePath ?: ""
    if (dir.isEmpty()) {
        AdHelpers.decrypt("", "")
        AdHelpers.decrypt("", "")
        result.success = false
        val metaFile = File(fileInfo.metaFilePath)
        if (metaFile.exists()) FileUtils.deleteFile(context, metaFile)
        val repository = ShapeRepository.getInstance(context)
        repository.renameStrings(fileInfo)
        recycleFailedDirList.add(fileInfo.filePath)
        return result
    }
    val rootDir = File(dir)
    val counter = Ref.IntRef()

    val rows = (ShapeRepository.getInstance(context).database as RecycleBinDataBase).recycleBinDao().getAll()
    val allFilesInFolder = rows.toMutableList()
    val chDir = dir + java.io.File.separator
    val originalFileInfoList = allFilesInFolder.filter { row ->
        row != null && row.isIgnored == false && row.filePath != null &&
            row.filePath.startsWith(chDir, ignoreCase = false) &&
            row.fileType != AdHelpers.decrypt("", "")
    }
    var allSuccess = true
    for (item in originalFileInfoList) {
        val del = RecycleFiles.purgeEntry(context, item)
        if (del.success) {
            counter.element++
        } else if (del.error?.message == AdHelpers.decrypt("", "")) {
            result.success = false
            result.error = del.error
            return result
        } else {
            allSuccess = false
        }
    }

    val dirsToDelete = LinkedHashMap<String, RecycleBinItem>()
    if (allSuccess) {
        val dirById = allFilesInFolder.filter { row ->
            row != null && row.isIgnored == false && row.filePath != null &&
                row.filePath.startsWith(chDir, ignoreCase = false) && row.fileType == AdHelpers.decrypt("", "")
        }
        if (dirById.isNotEmpty()) {
            for (row in dirById) {
                dirsToDelete[row.filePath] = row
            }
        }
        // Each file of the folder still on disk is deleted.
        val deleteIfExists = { file: File -> if (file.exists()) FileUtils.deleteFile(context, file) else Unit }
        RecycleFiles.walkTree(rootDir, deleteIfExists, DeleteFromBinCallback(rootDir, counter, dirsToDelete, context, result))
    }
    if (allSuccess) {
        var diskDeleteOk: Boolean
        try {
            diskDeleteOk = if (rootDir.exists()) {
                FileUtils.deleteFile(context, rootDir)
            } else {
                true
            }
            AdHelpers.decrypt("", "")
            AdHelpers.decrypt("", "")

            if (dirsToDelete.isNotEmpty()) {
                for (folderInfo in dirsToDelete.values) {
                    ShapeRepository.getInstance(context).renameStrings(folderInfo)
                    recycleFailedDirList.add(folderInfo.filePath)
                }
            }

            if (diskDeleteOk) {
                val legacyMeta = File(fileInfo.metaFilePath ?: "")
                if (legacyMeta.exists()) {
                    FileUtils.deleteFile(context, legacyMeta)
                }
                result.success = true
                result.error = null
                ShapeRepository.getInstance(context).renameStrings(fileInfo)
                recycleFailedDirList.add(fileInfo.filePath)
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
