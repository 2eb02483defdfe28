package preview.callbacks

import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity

/**
 * The page list laid out more pages (PreviewHandler.PageLoadListener): the scroll handle shows the page count and
 * the page anew; after a change of the layout (relayout) the list lays itself out again unless the handle is dragged.
 */
class LoadFinishRunnable(private val activity: WPSPreviewActivity, private val relayout: Boolean) : Runnable {
    override fun run() {
        if (!activity.isAlive()) return
        val handle = activity.scrollHandle ?: return
        handle.refresh()
        if (relayout && !handle.isDragging()) activity.pageListView?.requestLayout()
        activity.refreshPageInfo()
    }
}
