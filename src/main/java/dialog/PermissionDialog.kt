package dialog

import android.app.Activity
import android.app.AlertDialog
import permission.PermissionDialogCallback
import types.PermissionType

/** The prompt for a permission the screen needs (type); its OK runs callback (mode 1: to the settings, as asking is refused). */
class PermissionDialog(
    activity: Activity,
    val type: PermissionType,
    val mode: Int,
    cancelable: Boolean,
    val requestCode: Int,
    private val callback: PermissionDialogCallback
) : AlertDialog(activity) {
    init {
        setCancelable(cancelable)
        setMessage(activity.getString(pdf.reader.pdfviewer.pdfeditor.R.string.storage_access_needed))
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok)) { _, _ -> callback.onConfirm() }
    }
}
