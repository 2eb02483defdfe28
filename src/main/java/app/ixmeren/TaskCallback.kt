package app.ixmeren

import android.text.style.StrikethroughSpan
import app.function.NoArgFunction
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity

/**
 * A step chosen by [kind]; kind 1: the note editor's strikethrough on the selection, on or off as
 * the editor's text style says (EditNoteToggleListener toggles it first); kind 7: the viewer's link
 * prompt found no app for the link. Its other kinds' callers are not in the build.
 */
class TaskCallback(val target: Any, val kind: Int) : NoArgFunction {
    override fun invoke(): Any = when (kind) {
        1 -> {
            val activity = target as EditNoteActivity
            val edit = activity.getEditText()
            if (activity.textStyle.strikethrough) {
                edit.applySpan(activity.selectionStart, activity.selectionEnd, StrikethroughSpan())
            } else {
                edit.removeSpans(activity.selectionStart, activity.selectionEnd, StrikethroughSpan::class.java)
            }
            Unit
        }
        // The viewer's link prompt (PreviewReaderView.onLinkClicked): no app opens the link, the page stays.
        7 -> Unit
        else -> error("TaskCallback kind $kind is not written")
    }
}
