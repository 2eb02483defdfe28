package app.callbacks3

import kotlin.jvm.internal.Ref
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity

/** The note's save-format sheet's choice (DialogLauncher, kind 0): the format picked is kept for the sheet's dismiss listener. */
class FormatCallback(val kind: Int, val selected: Ref.IntRef, val activity: EditNoteActivity) : (Int) -> Unit {
    override fun invoke(format: Int) {
        selected.element = format
    }
}
