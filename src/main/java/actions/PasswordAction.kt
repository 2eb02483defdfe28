package actions

import app.pdf.actions.BaseDocumentActivity
import pdf.reader.pdfviewer.pdfeditor.decrypt.EncryptionAndDecryptionHelper

/** A listed file's password step on a screen (app.layout.DeferredTask kind 4 unlocks the file with the password typed). */
class PasswordAction(@JvmField val activity: BaseDocumentActivity) {
    /** Hears the unlock on the screen's behalf: the screen is told each step, as it is of its own locks and unlocks. */
    class Callback(@JvmField val action: PasswordAction) : EncryptionAndDecryptionHelper.Listener by action.activity
}
