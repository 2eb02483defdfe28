package app.callbacks3

import kotlin.jvm.functions.Function2
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity

class EditNoteSelectionHandler(
    private val activity: EditNoteActivity
) : Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        val start = first as Int
        val end = second as Int
        if (!activity.isAlive()) {
            return Unit
        }

        if (start == end) {
            if (activity.selectionRestorePending) return Unit

            activity.selectionStart = start
            activity.selectionEnd = end
            activity.updateToolbar()
        }

        if (!(activity.isEditMode() && activity.binding.stylePanel.isShowing())) {
            activity.secondaryMenu?.showMenu()
        }

        return Unit
    }
}
