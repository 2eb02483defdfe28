package lib.editor.pdfeditor

/** Asked to move the text editor's cursor box to its rectangle on [view]. */
interface PdfViewCallback {
    fun updateHighlightRect(view: PDFReaderView)
}
