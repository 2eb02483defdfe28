package pdf.reader.pdfviewer.pdfeditor.utils

/** Names the office viewer's open event gives its source (PreviewHandler); the code's words are hidden, worded here. */
object AppConstants {
    /** The source of a file opened from the app's own lists. */
    @JvmField val defaultSource = "app"
}
