package app.ixmeren

import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity

/** The page grid's load request (SubView kind 12 sets it on the adapter): kind 7 draws the page manager's pages again. */
class BillingSupportChecker(@JvmField val activity: PDFPageManagerActivity, @JvmField val kind: Int) : Runnable {
    override fun run() {
        activity.pageAdapter().notifyDataSetChanged()
    }
}
