package pdf.reader.pdfviewer.pdfeditor.utils

import android.app.Activity
import app.pdf.actions.DocumentOpener

/** Opens a file by its path in its viewer (DeferredTaskRunner kind 0), as DocumentOpener does. */
object FileOpenUtils {
    @JvmStatic
    fun openFile(activity: Activity, path: String) = DocumentOpener.open(activity, path, null, 0, activity.javaClass.simpleName)
}
