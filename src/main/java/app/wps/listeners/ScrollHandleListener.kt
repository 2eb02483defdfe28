package app.wps.listeners

import app.dialog2.PageEventHelper
import pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p.WPSConvertPreviewActivity

/**
 * Keeps the scroll handle's page indicator in step with the selected page; closing needs no
 * action.
 */
class ScrollHandleListener(private val activity: WPSConvertPreviewActivity) : PageEventHelper.PageEventCallback {

    override fun onClosed() {
    }

    override fun onPageSelected(i: Int) {
        activity.scrollHandle?.setCurrentPage(i)
    }
}
