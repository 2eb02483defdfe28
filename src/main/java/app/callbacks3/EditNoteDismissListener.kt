package app.callbacks3

import android.content.DialogInterface
import app.dialog2.FormatSelectionCard
import kotlin.jvm.internal.Ref
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity

/**
 * The note's save-format sheet closed (DialogLauncher): the note is saved in the format picked (1 A4 pages,
 * 2 one long page); closed without a pick, the keyboard comes back when it was up before.
 */
class EditNoteDismissListener(
    val selected: Ref.IntRef,
    val keyboardWasShown: Boolean,
    val activity: EditNoteActivity,
    val card: FormatSelectionCard
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (selected.element) {
            1 -> activity.openAlbum()
            2 -> activity.openCamera()
            else -> if (keyboardWasShown) activity.requestKeyboardFor(activity.getEditText())
        }
    }
}
