/*
 * Undoable text edit that moves a CustomEditText between two snapshots: redo applies the after
 * snapshot and undo applies the before one. While a snapshot is applied, the change is marked as
 * programmatic. The snapshot is written inside the editor's execute block, then the selection is
 * restored, clamped to the new text length.
 */
package text.history

import android.text.Editable
import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText
import ads.request.StringDecoder
import app.notes.ActionFunction

class TextChangeCommand(
    private val editText: CustomEditText,

    private val before: TextSnapshot,

    private val after: TextSnapshot,

    val onApply: (Editable) -> Unit,
) : EditCommand {
    override fun redo() = applySnapshot(after)

    override fun undo() = applySnapshot(before)

    fun applySnapshot(value: TextSnapshot) {
        val editText = editText
        // The flag is cleared in finally, so an exception while writing cannot leave the editor
        // treating user typing as programmatic.
        editText.setProgrammaticTextChange(true)
        try {
            editText.execute {
                ActionFunction(1, value, this).invoke(editText)
            }

            val textLength = editText.text?.length ?: 0
            // Clamping handles offsets past the new text: a start of 12 on text of length 5
            // becomes 5.
            val selectionStart = value
                .selectionStart
                .coerceIn(0, textLength)
            val selectionEnd = value
                .selectionEnd
                .coerceIn(0, textLength)
            editText.selectRange(selectionStart, selectionEnd)
        } finally {
            editText.setProgrammaticTextChange(false)
        }
    }

    override fun toString(): String {
        val before = before.toString().trim()
        val after = after.toString().trim()
        return buildString {
            append(javaClass.simpleName)
            append(StringDecoder.decode("WWYabwQ6IA==", "rkxd2V8l"))
            append(before)
            append(StringDecoder.decode("UXRZOiA=", "Wcq6NfLH"))
            append(after)
        }
    }
}
