package widgets

import app.pdffiles.FileItem
import app.support.FileTypeUtil

/** The file-type numbers of the search tabs: FileTypeUtil's, for a file or for a bin row's type name. */
object FileTypes {
    @JvmStatic
    fun typeOfFile(item: FileItem): Int = FileTypeUtil.getFileType(item)

    @JvmStatic
    fun typeFromString(type: String?): Int = FileTypeUtil.typeMap[type?.lowercase()] ?: 0
}
