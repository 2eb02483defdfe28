package app.callbacks3

import android.text.Editable
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity
import app.function.TextChangeCallback

class EditNoteTextChangeHandler(
    private val activity: EditNoteActivity
) : TextChangeCallback {

    override fun invoke(text: Any?, start: Any?, count: Any?, extra: Any?): Any? {
        val changeStart = start as Int
        val changeCount = count as Int
        if (!activity.isAlive()) {
            return Unit
        }
        if (changeCount > 1) {
            activity.pendingEditable = activity.binding.contentEdit.lastBeforeClone
                ?: activity.binding.contentEdit.text?.let { Editable.Factory.getInstance().newEditable(it) }
            activity.pendingStart = changeStart
            activity.pendingCount = changeCount
        } else {
            activity.pendingEditable = null
        }
        return Unit
    }
}
