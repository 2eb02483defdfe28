package imaging

import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFConvertActivity

/** An images-to-PDF write for the convert screen [activity] (cleared once its result is handed on: DispatchRunnable2 kind 11). */
class ImagePdfTask(@JvmField var activity: Img2PDFConvertActivity?)
