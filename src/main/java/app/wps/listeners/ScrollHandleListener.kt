package app.wps.listeners

import app.dialog2.PageEventHelper
import pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p.WPSConvertPreviewActivity

/**
 * Keeps the scroll handle's page indicator in step with the selected page; a page number out of
 * range (the dialog clears it) needs no action.
 */
class ScrollHandleListener(private val activity: WPSConvertPreviewActivity) : PageEventHelper.PageEventCallback {

    override fun onCleared() {
    }

    override fun onPageSelected(position: Int) {
        activity.scrollHandle?.setCurrentPage(position)
    }
}
