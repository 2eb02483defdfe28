package M0

import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImageLongPicPreviewActivity

/** A step posted after the long image's list is refilled (UiTaskRunner kind 3, kind 1 here): the list is laid out again at its restored place. */
class Callback(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        (target as Pdf2ImageLongPicPreviewActivity).binding.recyclerView.requestLayout()
    }
}
