package lib.editor.pdfeditor

/** Selects the found word on its page view, which keeps its ends (PDFReaderView.selectText; none found: the selection goes), with the selection menu when asked. */
class ApplySelectionRunnable(
    private val pageView: PDFPageView,
    private val selection: TextSelection?,
    private val showMenu: Boolean,
    private val x: Float,
    private val y: Float,
) : Runnable {
    override fun run() {
        if (selection == null) {
            pageView.clearSelection()
            return
        }
        val reader = pageView.parent as? PDFReaderView ?: return
        reader.selectText(selection.start, selection.end)
        pageView.menuVisible = showMenu
        if (showMenu) pageView.showSelectionMenu()
    }
}
