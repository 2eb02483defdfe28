package pdf.reader.pdfviewer.pdfeditor.ui.act.convert

/** One page drawn by [ConvertActivity.convertPages]: the path of its image. */
class ConvertedPage(var path: String)
