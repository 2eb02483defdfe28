package app.pagemanager

import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity

/** Told that a page was dragged to another place in the page manager's grid (SubView kind 12 sets it on the grid's adapter). */
class OnPageMovedCallback(@JvmField val activity: PDFPageManagerActivity) {
    fun onPageMoved(from: Int, to: Int) = activity.movePage(from, to)
}
