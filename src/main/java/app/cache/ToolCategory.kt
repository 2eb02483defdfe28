package app.cache

/** The annotation tools of the viewer's tools sheet (its Annotate tab), each with its label. */
enum class ToolCategory(@JvmField val label: Int) {
    HIGHLIGHT(pdf.reader.pdfviewer.pdfeditor.R.string.pdf_viewer_tool_highlight),
    UNDERLINE(pdf.reader.pdfviewer.pdfeditor.R.string.pdf_viewer_tool_underline),
    STRIKETHROUGH(pdf.reader.pdfviewer.pdfeditor.R.string.pdf_viewer_tool_strike),
    SQUIGGLY(pdf.reader.pdfviewer.pdfeditor.R.string.mtools_squiggly),
    FREEHAND(pdf.reader.pdfviewer.pdfeditor.R.string.mtools_freehand),
    TEXT_BOX(pdf.reader.pdfviewer.pdfeditor.R.string.mtools_text_box),
    SHAPE(pdf.reader.pdfviewer.pdfeditor.R.string.mtools_shape);

    /** The tool's name as its tracking event reports it (ActivityActionHandler kind 9). */
    val path: String get() = name.lowercase()
}
