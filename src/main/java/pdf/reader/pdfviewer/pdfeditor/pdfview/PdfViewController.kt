package pdf.reader.pdfviewer.pdfeditor.pdfview

/**
 * The preview's edit controller over its [reader] screen; a [Callback] of it (the text size sheet's)
 * has the page text editor drawn again (app.ui.tasks.DispatchRunnable kind 20).
 */
class PdfViewController(@JvmField val reader: PDFPreviewActivity) {
    abstract class Callback(@JvmField val controller: PdfViewController) :
        pdf.reader.pdfviewer.pdfeditor.ui.base.BaseBottomSheetView.OnSheetViewStateChangedListener
}
