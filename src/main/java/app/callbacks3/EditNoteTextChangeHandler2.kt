package app.callbacks3

import android.text.Editable
import app.function.TextChangeCallback
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity

class EditNoteTextChangeHandler2(val activity: EditNoteActivity) : TextChangeCallback {
    override fun invoke(text: Any?, start: Any?, count: Any?, after: Any?): Any? {
        start as Int; count as Int
        if (!activity.isAlive()) return Unit
        if (count > 1) {
            val lastBeforeClone = activity.binding.contentEdit.lastBeforeClone
            val cloned = lastBeforeClone ?: activity.binding.contentEdit.text?.let {
                Editable.Factory.getInstance().newEditable(it)
            }
            activity.pendingEditable = cloned
            activity.pendingStart = start
            activity.pendingCount = count
        } else {
            activity.pendingEditable = null
        }
        return Unit
    }
}
