package lib.editor.pdfeditor

/** Selects the found word on its page view (none found: the selection goes), with the selection menu when asked. */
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
        pageView.selectText(selection.start.x, selection.start.y, selection.end.x, selection.end.y)
        pageView.menuVisible = showMenu
    }
}
