package app.font

import android.view.View
import ui.convert.adapter.ConfirmAdapter

/**
 * A click action whose [kind] picks the step: 6 is the confirm list's trailing "add" cell
 * (ConfirmAdapter), which asks its listener for more images.
 */
class ActionDispatcher(val target: Any, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            // The image-adjust screen's pages are handed on to the PDF step (ScanJob): the screen closes.
            2 -> (target as pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity).finish()
            else -> (target as ConfirmAdapter).listener.onAddClicked()
        }
    }
}
