package pdf.reader.pdfviewer.pdfeditor.utils

import android.content.Context

/** Whether a path needs the storage access asked first (FolderItemListener2's move): PathAccessUtils' check. */
object PathChecker {
    @JvmStatic
    fun isAccessible(context: Context, path: String?): Boolean = PathAccessUtils.isRestricted(context, path)
}
