package app.callbacks3

import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText

class EditNoteUpdateRunnable(
    private val activity: EditNoteActivity,
    private val editText: CustomEditText,
    private val startOffset: Int,
    private val endOffset: Int
) : Runnable {
    override fun run() {
        if (!activity.isAlive()) {
            activity.selectionRestorePending = false
            return
        }
        val textLength = editText.getText()?.length ?: 0
        if (textLength > 0 && startOffset != endOffset) {
            if (!editText.hasFocus()) {
                editText.requestFocus()
            }
            editText.selectRange(
                startOffset.coerceIn(0, textLength),
                endOffset.coerceIn(0, textLength)
            )
        }
        activity.selectionRestorePending = false
        val binding = activity.binding
        if (binding.stylePanel.isShowing()) {
            activity.secondaryMenu?.setMenuSuppressed(true)
            activity.primaryMenu?.setMenuSuppressed(true)
        }
    }
}
