package app.pagemanager

import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity

/** Puts a page back on the screen after the engine refused its move (from and to as given). */
class AdRequestState(
    @JvmField val fromPage: Int,
    @JvmField val toPage: Int,
    @JvmField val activity: PDFPageManagerActivity
) : Runnable {
    override fun run() {
        activity.pageAdapter().moveItem(fromPage, toPage)
    }
}
