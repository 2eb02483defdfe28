package pdf.reader.pdfviewer.pdfeditor.ui.act.convert

import android.os.Handler
import android.os.Looper
import app.pdffiles.FileItem
import app.ui3.BaseActivity

/**
 * A convert screen that asks for storage access before its step (UiCallbackAdapter kind 4 hears the answer): the step
 * waiting (pendingAction 1) runs once access is given, with the files picked meanwhile; timeoutRunnable gives up waiting.
 */
abstract class BaseConvertActivity : BaseActivity() {
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField var timeoutRunnable: Runnable? = null
    @JvmField var pendingAction = 0
    @JvmField var pendingFiles: ArrayList<FileItem>? = null
    @JvmField var waitingForPermission = false

    /** The step that waited for access runs. */
    open fun runPendingAction() {
        pendingAction = 0
    }

    /** Files picked while access was asked for join the screen's list. */
    open fun addFiles(files: ArrayList<FileItem>) {}

    /** Access refused: the prompt to allow it (toSettings: asking again is refused, so the app's settings open). */
    fun showPermissionDialog(toSettings: Boolean) {
        dialog.PermissionDialog(this, types.PermissionType.STORAGE, if (toSettings) 1 else 0, false, -1, permission.PermissionDialogCallback(this, toSettings)).show()
    }
}
