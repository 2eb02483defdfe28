package nd

import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFConvertActivity

/** The image import of the images-to-PDF screen: the screen while the import runs (UiTaskRunner kind 7 shows its failure there, then lets go of it). */
class ImageImportCallback(@JvmField var activity: Img2PDFConvertActivity?)
