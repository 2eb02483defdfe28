package pdf.reader.pdfviewer.pdfeditor.utils

import android.content.Context

/** Whether the app may change a file where it lies. */
object PermissionUtils {
    object Checker {
        /** The file's folder is writable to the app (PathAccessUtils says it isn't restricted). */
        @JvmStatic
        fun hasAccess(context: Context?, path: String?): Boolean = !PathAccessUtils.isRestricted(context, path)
    }
}
