package app.preview

import android.view.View
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity

/** A step on the viewer's main thread (ResultCallback): kind 1, no tip is needed any more, so the tip goes. */
class PreviewUiAction(val activity: PDFPreviewActivity, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> activity.tipView?.visibility = View.GONE
        }
    }
}
