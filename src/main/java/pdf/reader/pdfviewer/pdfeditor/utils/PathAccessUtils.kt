package pdf.reader.pdfviewer.pdfeditor.utils

import android.content.Context
import java.io.File

/** Whether the app may change a file in place. */
object PathAccessUtils {
    /** A file whose folder the app can't write (such as a removable card without a grant). */
    @JvmStatic
    fun isRestricted(context: Context?, path: String?): Boolean {
        val parent = path?.let { File(it).parentFile } ?: return false
        return parent.exists() && !parent.canWrite()
    }
}
