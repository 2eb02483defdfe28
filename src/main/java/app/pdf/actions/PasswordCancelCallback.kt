package app.pdf.actions

import app.pdfviewer.DialogCallbackBase

/** A locked file's prompt cancelled (TaskRunnable kind 6): the screen's open-with-password callback ends, as a cancel does in showPasswordDialog. */
class PasswordCancelCallback(val activity: BaseDocumentActivity) : DialogCallbackBase(0) {
    override fun onCancel() {
        activity.passwordCallback?.onResume()
    }
}
