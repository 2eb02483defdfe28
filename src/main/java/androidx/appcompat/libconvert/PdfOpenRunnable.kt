package androidx.appcompat.libconvert

import app.pdfviewer.DialogCallbackBase
import app.support.PasswordDialogController
import lib.editor.pdfeditor.ZjPDFCore

/**
 * Opens path for a PasswordDialogController on the worker (PasswordDialogController.openDocument):
 * the engine replaces the controller's last one; a document that opens (with password when it asks
 * one) keeps the password and its listener hears it on the main thread, else the controller's
 * "can't open" tip shows.
 */
class PdfOpenRunnable(
    val path: String,
    val controller: PasswordDialogController,
    val listener: DialogCallbackBase,
    val password: String?,
    val from: String
) : Runnable {
    override fun run() {
        try {
            controller.pdfCore?.onDestroy()
            val core = ZjPDFCore(controller.activity, path)
            controller.pdfCore = core
            if (!core.needsPassword() || core.authenticatePassword(password)) {
                controller.savedPassword = password ?: ""
                controller.handler.post { listener.onPasswordEntered(controller.savedPassword, true) }
                return
            }
        } catch (e: Exception) {
        }
        controller.handler.post { controller.showPasswordDialog() }
    }
}
