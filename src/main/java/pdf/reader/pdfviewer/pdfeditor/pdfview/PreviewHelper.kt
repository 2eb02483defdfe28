package pdf.reader.pdfviewer.pdfeditor.pdfview

/** The shapes of the preview's colour sheet listeners as the steps they post read them (ActionTask kind 14). */
object PreviewHelper {
    /** Holds the preview screen [act] the colour sheet belongs to. */
    open class ReaderTask(@JvmField val act: PDFPreviewActivity)

    /** The colour sheet's show listener; [outer] holds its screen. */
    open class Callback(@JvmField val outer: ReaderTask)
}
