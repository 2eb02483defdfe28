package widgets

import app.pdffiles.FileItem
import app.support.FileTypeUtil

/** The file-type numbers of the search tabs: FileTypeUtil's, for a file or for a bin row's type name. */
object FileTypes {
    @JvmStatic
    fun typeOfFile(item: FileItem): Int = FileTypeUtil.getFileType(item)

    @JvmStatic
    fun typeFromString(type: String?): Int = FileTypeUtil.typeMap[type?.lowercase()] ?: 0

    /** Whether a file of this path is one the app opens (DispatchRunnable kind 2: a file handed in). */
    @JvmStatic
    fun isSupported(path: String?): Boolean = FileTypeUtil.getTypeFromName(path) != -1

    @JvmStatic
    fun typeOf(path: String?): Int = FileTypeUtil.getTypeFromName(path)
}
