package app.icon

import app.pdffiles.FileItem
import app.support.FileTypeUtil
import pdf.reader.pdfviewer.pdfeditor.R

/** The small type badge of a file row: one placeholder colour per file type (FileTypeUtil's numbers). */
object IconResolver {
    @JvmStatic
    fun getIconRes(file: FileItem): Int = when (FileTypeUtil.getFileType(file)) {
        1 -> R.drawable.ic_file_type_1
        3 -> R.drawable.ic_file_type_3
        4 -> R.drawable.ic_file_type_4
        5 -> R.drawable.ic_file_type_5
        6 -> R.drawable.ic_file_type_6
        else -> R.drawable.ic_file_type_other
    }
}
