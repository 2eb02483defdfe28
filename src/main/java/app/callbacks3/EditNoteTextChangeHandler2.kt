package app.callbacks3

import android.text.Editable
import app.function.TextChangeCallback
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity

class EditNoteTextChangeHandler2(val activity: EditNoteActivity) : TextChangeCallback {
    override fun invoke(text: CharSequence?, start: Int, count: Int, after: Int) {
        if (!activity.isAlive) return
        val a = activity
        if (count > 1) {
            val lastBeforeClone = a.binding.editText.lastBeforeClone
            val cloned = lastBeforeClone ?: a.binding.editText.text?.let {
                Editable.Factory.getInstance().newEditable(it)
            }
            a.pendingEditable = cloned
            a.pendingStart = start
            a.pendingCount = count
        } else {
            a.pendingEditable = null
        }
    }
}
