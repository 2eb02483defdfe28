package app.recycle

import ads.request.StringDecoder
import android.content.Context
import app.filewatch.FileScanner
import app.notes.FolderRepository
import app.pdffiles.FileItem
import app.pdffiles.PdfRepository
import app.paths.PathUtils
import fileops.delete.DeleteResultInfo
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2
import java.io.File

class DeleteOutsideRecycleBinAction(
    private val item: FileItem,
    private val context: Context,
) {
    fun execute(): DeleteResultInfo {
        val deleteResultInfo = DeleteResultInfo()
        val path = item.path ?: ""
        val source = File(path)
        val isFolder = item.isFolder
        if (!source.exists()) {
            if (isFolder) {
                FolderRepository.getInstance(context).deleteByName(item.path)
            } else {
                PdfRepository.getInstance(context).insertAsync(item)
            }
            deleteResultInfo.success = true
        } else if (isFolder) {
            val childrenItems = FileUtils2.scanRecycledFolder(item.path) // the folder's entries (listItems gives Files here)
            FileScanner.instance.submitDeleteItem(item.path)
            childrenItems.forEach { child ->
                if (child?.path != null) {
                    if (child.isFolder()) {
                        FolderRepository.getInstance(context).countByName(child.path)
                    } else {
                        PdfRepository.getInstance(context).insertAsync(child)
                    }
                }
            }
            FolderRepository.getInstance(context).deleteByName(item.path)
            val sourcePath = item.path
            if (!sourcePath.isNullOrEmpty()) {
                val sourceFile = File(sourcePath)
                if (sourceFile.exists() && sourceFile.isDirectory) {
                    if (FileUtils2.deleteDirectory(sourceFile)) {
                        StringDecoder.decode("", "")
                        val parentPath = sourceFile.parentFile?.absolutePath
                        if (FileUtils2.isIndexedPath(sourcePath) && parentPath != null) {
                            FileUtils2.recordMove(sourcePath, parentPath)
                        }
                        deleteResultInfo.success = true
                        return deleteResultInfo
                    }
                } else {
                    StringDecoder.decode(
                        "",
                        ""
                    )
                }
            } else {
                StringDecoder.decode("", "")
            }

            // Every folder path that did not return above ends in the same failure
            deleteResultInfo.success = false
            deleteResultInfo.error =
                RuntimeException(StringDecoder.decode("", ""))
        } else if (FileUtils.canDelete(context, source)) {
            PdfRepository.getInstance(context).insertAsync(item)
            FileScanner.instance.submitDeleteItem(item.path)
            val recyclePath = FileUtils.getRecyclePath(context, item.path)
            val recycleFile = File(recyclePath)
            if (recycleFile.exists()) {
                recycleFile.delete()
            }
            val tree =
                FileUtils2.getFolderTree()
            tree?.removeFile(PathUtils.parentPath(item.path), item)
            item.path?.let { FileUtils2.clearPath(it) }
            deleteResultInfo.success = true
        } else {
            deleteResultInfo.success = false
            deleteResultInfo.error =
                RuntimeException(StringDecoder.decode("", ""))
        }
        return deleteResultInfo
    }
}
