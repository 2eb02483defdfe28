package app.pdf.actions

import app.dialog2.PasswordInputDialog
import app.pdffiles.FileItem
import lib.editor.pdfeditor.ZjPDFCore

/**
 * The password typed into a locked file's prompt (TaskRunnable kind 6): a password that opens the
 * file is kept on it and handed to the screen's open-with-password callback, as showPasswordDialog does.
 */
class PasswordInputCallback(val activity: BaseDocumentActivity, val file: FileItem) : PasswordInputDialog.PasswordListener {
    override fun onPasswordEntered(password: String) {
        val core = ZjPDFCore(activity, file.path)
        val right = core.authenticatePassword(password)
        core.onDestroy()
        if (right) {
            file.password = password
            activity.infoDialog?.dismiss()
            activity.passwordCallback?.onPasswordEntered(password, true)
            activity.passwordCallback?.onResume()
        }
    }
}
