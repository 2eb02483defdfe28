package app.ixmeren

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity

/** The viewer is ready (SubView kind 13): it goes back to the page it stood on when the document was last left. */
class PreviewReadyCallback(@JvmField val activity: PDFPreviewActivity) : Runnable {
    override fun run() {
        activity.goToPage(PDFPreviewActivity.ScrollState.lastPage)
    }
}
