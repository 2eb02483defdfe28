package app.pdf.actions

import android.content.DialogInterface
import app.dialog3.DialogCallback
import app.pdffiles.FileItem
import app.pdfviewer.DialogCallbackBase
import lib.editor.pdfeditor.ZjPDFCore

/**
 * The locked-file prompt's submit (LoadDocumentTask, as PasswordDialogListener is the controller's): the
 * typed password opens [core] and goes to [callback], or the prompt says it is wrong; back ends the flow.
 */
class SubView(
    val owner: BaseDocumentActivity,
    val callback: DialogCallbackBase,
    val core: ZjPDFCore,
    val from: String,
    val entity: FileItem,
    val oldEntity: FileItem
) : DialogCallback {

    override fun onDialogDismissed(dialog: DialogInterface) {
        val popup = owner.passwordDialog
        val typed = popup.getInputText()
        if (!core.authenticatePassword(typed)) {
            popup.onWrongPassword()
            return
        }
        entity.password = typed
        oldEntity.password = typed
        popup.dismissState = 2
        popup.dismiss()
        BaseDocumentActivity.releaseCore(core)
        callback.onPasswordEntered(typed, true)
        callback.onResume()
    }

    override fun onDialogShown(dialog: DialogInterface) {
        BaseDocumentActivity.releaseCore(core)
        callback.onResume()
    }
}
