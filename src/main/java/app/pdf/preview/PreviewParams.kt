package app.pdf.preview

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity

/** The viewer a posted step works on (ActionTask kind 15 leaves its edit mode). */
class PreviewParams(@JvmField val activity: PDFPreviewActivity)
