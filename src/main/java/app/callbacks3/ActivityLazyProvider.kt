/*
 * Packs an activity and a tag into a no-argument function: tag 0 yields the length of an
 * EditNoteActivity's note content, and any other tag builds a WeakActionReceiver around a
 * PDFChooseActivity.
 */
package app.callbacks3

import app.function.NoArgFunction
import app.pdf.actions.BasePdfActivity
import app.support.WeakActionReceiver
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivity

class ActivityLazyProvider(private val activity: BasePdfActivity, private val tag: Int) :
    NoArgFunction {

    override fun invoke(): Any {
        return when (tag) {
            // Throws if noteItem is null.
            0 -> {
                (activity as EditNoteActivity).noteItem!!.content.length
            }
            else -> {
                WeakActionReceiver(activity as PDFChooseActivity)
            }
        }
    }

}
