package app.support

import ads.request.StringDecoder.AdHelpers
import android.text.TextUtils
import android.view.View
import app.callbacks2.DispatchRunnable
import app.pdffiles.FileItem
import com.google.android.material.snackbar.Snackbar
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import app.ui3.BaseActivity

class FileOpenClickHandler(
    private val activity: BaseActivity,
    private val path: String,
    private val item: FileItem,
    private val snackbar: Snackbar,
) : (View) -> Unit {
    override fun invoke(view: View) {
        SnackbarUtils.logExportEvent(
            activity,
            path,
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", "")
        )
        if (item.isFolder() || (item.fileInfo != null && TextUtils.equals(item.fileInfo!!.type.toString(), AdHelpers.decodeString("", "")))) {
            FolderInternalActivity.Companion.start(0, activity, item.path, "")
        } else {
            MainThreadHandler.getInstance().runOnMainThreadDelayed(
                DispatchRunnable(10, activity, item),
                200L
            )
            activity.pendingOpen.item = item
            activity.openFile(item, null, AdHelpers.decodeString("", ""), false, PasswordCallback(activity, item))
        }
        snackbar.dismiss()
    }
}
