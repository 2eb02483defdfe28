package app.callbacks3

import ads.request.StringDecoder
import app.dialog2.CenterProgressDialog
import app.pdf.actions.BasePdfActivity
import app.function.NoArgFunction
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity

/**
 * Lazily created value for [host]: mode 0 gives the length of the note text,
 * any other mode a center progress dialog.
 */
class EditNoteLazyValue(
    val host: BasePdfActivity,
    val mode: Int,
) : NoArgFunction {

    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                val text = (host as EditNoteActivity).noteItem ?: throw UninitializedPropertyAccessException(
                    "lateinit property " + StringDecoder.decodeString("", "") + " has not been initialized"
                )
                text.content.length
            }
            else -> {
                val dialog = CenterProgressDialog(host)
                dialog.setMessage(2131952084)
                dialog
            }
        }
    }
}
