package app.callbacks3

import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity

class EditNoteBackFallbackHandler(
    private val receiver: EditNoteActivity
) : () -> Boolean {
    // Routes back to onBackPressed while either panel is active; returns whether it did.
    override fun invoke(): Boolean {
        val primary = receiver.primaryPanel
        var handled = true
        if (primary == null || !primary.isShowing()) {
            val secondary = receiver.secondaryPanel
            if (secondary == null || !secondary.isShowing()) {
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
