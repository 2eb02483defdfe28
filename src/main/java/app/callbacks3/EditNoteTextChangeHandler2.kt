package app.callbacks3

import android.text.Editable
import app.function.TextChangeCallback
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity

class EditNoteTextChangeHandler2(val activity: EditNoteActivity) : TextChangeCallback {
    override fun invoke(text: Any?, start: Any?, count: Any?, after: Any?): Any? {
        start as Int; count as Int
        if (!activity.isAlive()) return Unit
        val a = activity
        if (count > 1) {
            val lastBeforeClone = a.binding.contentEdit.lastBeforeClone
            val cloned = lastBeforeClone ?: a.binding.contentEdit.text?.let {
                Editable.Factory.getInstance().newEditable(it)
            }
            a.pendingEditable = cloned
            a.pendingStart = start
            a.pendingCount = count
        } else {
            a.pendingEditable = null
        }
        return Unit
    }
}
