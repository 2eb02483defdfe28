package pdf.reader.pdfviewer.pdfeditor.utils

import android.app.Activity
import android.content.Context
import app.pdf.actions.DocumentOpener

/**
 * Opens a PDF of the lists in the viewer with the password already asked for it (BasePdfActivity's
 * password callbacks); the host context is the one the activity was attached to.
 */
object ExternalLauncher {
    @JvmStatic
    fun launch(activity: Activity, context: Context, path: String?, password: String?) {
        if (path == null) return
        if (password.isNullOrEmpty()) {
            DocumentOpener.open(activity, path, null, 0, "")
        } else {
            DocumentOpener.openWithPassword(0, activity, path, "", password, null)
        }
    }
}
