package app.dialog2

import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFChooseActivity

/** Helper of the image choose screen, made lazily for it (app.callbacks3.LazyActivityProvider). */
class Img2PdfChooseHelper(@JvmField val activity: Img2PDFChooseActivity)
