package app.recyclebin

import android.content.Context
import ads.request.StringDecoder.AdHelpers
import app.paths.PathUtils
import fileops.delete.DeleteResultInfo
import fileops.delete.RecycleBinItem
import java.io.File
import kotlin.jvm.internal.Ref
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils

internal class FileMoveAction(
    private val context: Context, private val fileInfo: RecycleBinItem, private val basePath: String,
    private val result: DeleteResultInfo, private val count: Ref.IntRef,
    private val failedFlag: Ref.BooleanRef,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        val level = (value as File).absolutePath.endsWith(AdHelpers.decrypt("", ""), ignoreCase = true)
        if (level) {
            FileUtils.deleteFile(context, value)
        } else {
            val originalPath = value.getAbsolutePath().replace(fileInfo.filePath, basePath)
            val entry = RecycleBinItem()
            entry.originalPath = originalPath
            entry.fileName = value.nameWithoutExtension
            entry.filePath = value.getAbsolutePath()
            entry.displayName = value.nameWithoutExtension
            val parent = (value.getAbsolutePath() ?: "").substringAfterLast(File.separator)
            entry.fileSuffix = if (parent.contains(AdHelpers.decrypt("", ""), ignoreCase = false)) {
                parent.substringAfterLast(AdHelpers.decrypt("", ""))
            } else ""
            entry.fileSize = value.length()
            entry.fileType = entry.fileSuffix.uppercase()
            entry.metaFilePath = ""
            val isMediaFile = PathUtils.isSupported(originalPath)
            val moveResult = RecycleFiles.restoreEntry(context, entry, isMediaFile)
            result.merge(moveResult)
            if (moveResult.success) {
                count.element++
            } else {
                failedFlag.element = false
                val error = moveResult.error
                if (error?.message == AdHelpers.decrypt("", "")) {
                    result.success = false
                    result.error = moveResult.error
                    return Unit
                }
            }
        }
        return Unit
    }
}
