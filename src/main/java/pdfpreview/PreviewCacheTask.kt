package pdfpreview

import app.cache.ToolCategory
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import results.ResultCallback

/**
 * Once the document is shown, the tool tapped on the tools sheet's Annotate tab (ActivityActionHandler kind 9,
 * PreviewActionHandler kind 6) goes on: a drag over the text then marks it (the reader's markupMode: 0 highlight,
 * 1 underline, 2 strike-out). Squiggly, freehand, text box and shape have no markup in the reader.
 */
class PreviewCacheTask(private val activity: PDFPreviewActivity, private val tool: ToolCategory?) : ResultCallback {
    override fun onResult(result: Any?) {
        activity.readerView.markupMode = when (tool) {
            ToolCategory.HIGHLIGHT -> 0
            ToolCategory.UNDERLINE -> 1
            ToolCategory.STRIKETHROUGH -> 2
            else -> return
        }
    }
}
