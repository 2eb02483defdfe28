/*
 * Records each edit of a CustomEditText as an undoable command. beforeTextChanged captures a
 * snapshot of the text and cursor, and afterTextChanged builds a TextChangeCommand from that
 * snapshot to a new one and pushes it onto the EditHistory. The three callbacks passed in are
 * invoked at their matching watcher stages. The watcher relies on beforeTextChanged running before
 * afterTextChanged for each edit.
 */
package app.textedit

import ads.request.StringDecoder
import android.text.Editable
import android.text.TextWatcher
import android.text.style.SuggestionSpan
import android.text.style.UnderlineSpan
import app.callbacks3.EditTextCallback
import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText
import text.history.EditHistory
import text.history.TextChangeCommand
import text.history.TextSnapshot
import textedit.listeners.EditTextChangeListener
import textedit.listeners.TextEditDelegate

class EditTextWatcher(
    private val editText: CustomEditText,
    private val beforeWatcher: EditTextChangeListener,
    private val changeWatcher: TextEditDelegate,
    private val afterCallback: EditTextCallback,
    private val styleCallback: (Editable) -> Unit,
    private val taskExecutor: EditHistory
) : TextWatcher {
    /**
     * This is set only in beforeTextChanged. An afterTextChanged with no earlier before call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var previousState: TextSnapshot
    
    override fun afterTextChanged(e: Editable?) {
        afterCallback(e)
        // A null Editable throws IllegalArgumentException after afterCallback has already run.
        val editable = requireNotNull(e) { StringDecoder.decode("KWYsZSpUCngsQzphLWcGZA0gcGQKdA5iP2VTaSMgLHUkbA==", "ERHXXoCr") }
        val editableCopy = editable.copyEditable()
        val oldText = previousState.textResult
        val editableLength = editableCopy.length
        // Only when the text is unchanged, an edit carrying suggestion spans or a flagged
        // underline span is not recorded.
        if (editableCopy.toString() == oldText.toString()) {
            if (editableCopy.getSpans(0, editableLength, SuggestionSpan::class.java).size != 0) {
                return
            }
            val spans = editableCopy.getSpans(0, editableCopy.length, UnderlineSpan::class.java)
            var flags: Int
            
            // Skip while the IME is still composing the text
            spans.forEach {
                flags = editableCopy.getSpanFlags(it)
                if (flags and 256 != 0) {
                    return
                }
            }
        }
        
        // Styling is applied to the copy, so the stored snapshot includes it while the live text
        // is left alone.
        styleCallback(editableCopy)
        val selectionStart = editText.selectionStart
        // The new snapshot uses the selection start only, not the end.
        val textSnapshot = TextSnapshot(editableCopy, selectionStart)
        val textChangeCommand = TextChangeCommand(editText, previousState, textSnapshot, styleCallback)
        taskExecutor.push(textChangeCommand)
    }
    
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        val editableTextClone = editText.textClone
        previousState = TextSnapshot(editableTextClone, editText.selectionStart)
        // The clone is exposed on the edit text only during beforeWatcher's call and is cleared
        // right after.
        editText.lastBeforeClone = editableTextClone
        beforeWatcher.invoke(s, start, count, after)
        editText.lastBeforeClone = null
    }
    
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        changeWatcher.invoke(s, start, before, count)
    }
}
