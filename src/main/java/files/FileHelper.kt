package files

import app.pdffiles.FileItem
import java.io.File

object FileHelper {
    /** The file record for a decrypted copy at path, named as the record it was made from (UiCallbackAdapter's split step). */
    @JvmStatic
    fun withPath(path: String?, item: FileItem): FileItem {
        val copy = FileItem()
        copy.path = path
        copy.name = item.name
        return copy
    }
}
