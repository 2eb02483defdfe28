package pdf.reader.pdfviewer.pdfeditor.utils

import filetype.FileTypeUtils
import app.cache.ListMode
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import app.pdffiles.FileItem

/**
 * 过滤实体 根据 type
 */
fun ArrayList<FileItem>.filterEntities(type: ListMode): ArrayList<FileItem> {
    FileFilterUtils.enabled = false
    return filterTo(ArrayList()) { matchesFilter(it, type) }
}

/**
 * 关键批量操作过滤 是否符合
 */
fun matchesFilter(entity: FileItem, type: ListMode): Boolean {
    val path = entity.path ?: return false
    val isPdf = FileTypeUtils.isPdf(path)
    val isTxt = FileTypeUtils.isTxt(path)
    val typeMatch = when (type) {
        ListMode.DOCX -> isPdf || isTxt
        ListMode.TXT -> isTxt
        else -> isPdf
    }
    return typeMatch && when (type) {
        ListMode.PDF_AND_TXT_DOCX_TOGETHER -> {
            if (entity.isLocked) {
                !FileFilterUtils.Checker.isExcluded(ReaderApplication.getInstance(), path)
            } else {
                false
            }
        }
        ListMode.PDF -> {
            if (!entity.isLocked) {
                !FileFilterUtils.Checker.isExcluded(ReaderApplication.getInstance(), path)
            } else {
                false
            }
        }
        else -> true
    }
}
