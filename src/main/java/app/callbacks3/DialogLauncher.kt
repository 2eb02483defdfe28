package app.callbacks3

import app.dialog2.FormatSelectionCard
import kotlin.jvm.functions.Function0
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity

/**
 * Shows the format selection dialog for the note editor.
 */
class DialogLauncher(
    val activity: EditNoteActivity,
    val showDialog: Boolean
) : Function0<Unit> {
    override fun invoke() {
        val selectedVal = kotlin.jvm.internal.Ref.IntRef()
        val cameraAction = FormatCallback(0, selectedVal, activity)
        FormatSelectionCard(activity, cameraAction).apply {
            setOnDismissListener(EditNoteDismissListener(selectedVal, showDialog, activity, this))
            show()
        }
    }
}
