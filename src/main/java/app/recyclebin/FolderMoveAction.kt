package app.recyclebin

import android.content.Context
import ads.request.StringDecoder.AdHelpers
import app.action.ShapeRepository
import app.filewatch.FileWatchManager
import app.entity.FileInfo
import app.notes.FolderRepository
import app.pdffiles.FileItem
import app.support.StorageUtils
import fileops.delete.DeleteResultInfo
import fileops.delete.RecycleBinItem
import java.io.File
import java.io.IOException
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils

internal class FolderMoveAction(
    private val successFlag: Ref.BooleanRef, private val result: DeleteResultInfo,
    private val rootDir: File, private val counter: Ref.IntRef,
    private val fileInfo: RecycleBinItem, private val folderName: String,
    private val context: Context,
    private val dirsToDelete: LinkedHashMap<String?, RecycleBinItem>,
    private val targetFile: File,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        val file = value as File
        val availableMB = StorageUtils.getAvailableStorageMb()
        val res = result
        if (availableMB < 1.0f) {
            successFlag.element = false
            res.success = false
            res.error = IOException(AdHelpers.decrypt("", ""))
            return Unit
        }

        if (file.absolutePath == rootDir.absolutePath) return Unit
        counter.element++

        val path = file.absolutePath
        val origPath = fileInfo.filePath
        val destPath = path.replace(origPath, folderName)
        val folderDir = File(destPath)
        if (!folderDir.exists()) {
            FileWatchManager.ignorePath(folderDir.path)
            folderDir.mkdirs()
        }

        val folderItem = FileInfo()
        folderItem.name = folderDir.name
        folderItem.dateDeleted = fileInfo.fileName
        folderItem.createdAt = System.currentTimeMillis()
        folderItem.modifiedAt = targetFile.lastModified()
        folderItem.id = FolderRepository.getInstance(context).saveFolder(folderItem)
        res.deletedItems.add(FileItem(folderItem))

        val leftDir = dirsToDelete.remove(file.absolutePath)
        if (leftDir != null) {
            AdHelpers.decrypt("", "")
            RecycleFiles.logRecycleEvent()
            val legacy = File(leftDir.metaFilePath ?: "")
            if (legacy.exists()) FileUtils.deleteFile(context, legacy)
            ShapeRepository.getInstance(context).countMatching(leftDir)
            res.failedDirs.add(leftDir.filePath)
        }
        FileUtils.deleteFile(context, file)
        return Unit
    }
}
