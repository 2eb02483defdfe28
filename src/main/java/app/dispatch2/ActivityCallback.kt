package app.dispatch2

import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImageBigPicPreviewActivity

/** A screen's step on a change it observes: kind 4, the big-image preview's pages changed, so they are drawn again. */
class ActivityCallback(val target: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            else -> (target as Pdf2ImageBigPicPreviewActivity).pageAdapter().notifyDataSetChanged()
        }
        return Unit
    }
}
