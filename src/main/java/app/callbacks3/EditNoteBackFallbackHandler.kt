package app.callbacks3

import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity

class EditNoteBackFallbackHandler(
    private val receiver: EditNoteActivity
) : () -> Boolean {
    // Routes back to onBackPressed while either panel is active; returns whether it did.
    override fun invoke(): Boolean {
        val primary = receiver.primaryMenu
        var handled = true
        if (primary == null || !primary.isActionModeShowing) {
            val secondary = receiver.secondaryMenu
            if (secondary == null || !secondary.isActionModeShowing) {
                handled = false
            } else {
                receiver.onBackPressed()
            }
        } else {
            receiver.onBackPressed()
        }
        return handled
    }
}
