package app.callbacks3

import app.function.NoArgFunction
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity

/**
 * A step on the note editor: kind 0 (the bold button's) sets bold on the selection as the style
 * now says, or takes it off. The draft dialog's kind 1 (restore) waits on its dialog, which is not
 * in the build.
 */
class EditNoteAction(private val activity: EditNoteActivity, private val kind: Int) : NoArgFunction {

    override fun invoke(): Any? {
        activity.getEditText().applyStyle(activity.selectionStart, activity.selectionEnd, activity.textStyle.bold, null)
        return Unit
    }
}
