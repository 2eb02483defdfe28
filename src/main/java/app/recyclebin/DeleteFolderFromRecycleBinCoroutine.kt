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
        val f = File(fileInfo.metaFilePath)
        if (f.exists()) FileUtils.deleteFile(context, f)
        val re = ShapeRepository.getInstance(context)
        re.renameStrings(fileInfo)
        recycleFailedDirList.add(fileInfo.filePath)
        return result
    }
    val rootDir = File(dir)
    val counter = Ref.IntRef()

    val rows = (ShapeRepository.getInstance(context).database as RecycleBinDataBase).recycleBinDao().getAll()
    val allFilesInFolder = rows.toMutableList()
    val chDir = dir + java.io.File.separator
    val originalFileInfoList = allFilesInFolder.filter { d ->
        d != null && d.isIgnored == false && d.filePath != null &&
            d.filePath.startsWith(chDir, ignoreCase = false) &&
            d.fileType != AdHelpers.decrypt("", "")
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
        val dirById = allFilesInFolder.filter { d ->
            d != null && d.isIgnored == false && d.filePath != null &&
                d.filePath.startsWith(chDir, ignoreCase = false) && d.fileType == AdHelpers.decrypt("", "")
        }
        if (dirById.isNotEmpty()) {
            for (r in dirById) {
                dirsToDelete[r.filePath] = r
            }
        }
        // ui.popup.ClickDispatcher kind 2 (out for an allowed reason) was this step: each file of the folder left on disk goes
        val restoreFolderPathMap = { fs: File -> if (fs.exists()) FileUtils.deleteFile(context, fs) else Unit }
        RecycleFiles.walkTree(rootDir, restoreFolderPathMap, DeleteFromBinCallback(rootDir, counter, dirsToDelete, context, result))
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
