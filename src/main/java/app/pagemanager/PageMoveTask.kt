/*
 * Moves one page in the document from fromPage to toPage and, on success, records the move as a
 * PageManagerAction of type 3 that holds both indexes.
 */
package app.pagemanager

import app.history.PageManagerAction
import app.insets.isActivityAlive
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity

class PageMoveTask(
    @JvmField val fromPage: Int,
    @JvmField val toPage: Int,
    @JvmField val activity: PDFPageManagerActivity
) : Runnable {
    override fun run() {
        val params = fromPage
        val tp = toPage
        // Equal indexes do nothing. A failed move, or a missing pdfCore, posts AdRequestState with
        // the two indexes in reverse order while the activity is alive.
        if (params != tp) {
            val moveOK: Boolean? = activity.pdfCore?.movePage(intArrayOf(params), tp)
            if (moveOK == true) {
                activity.pdfCore?.addPageManagerAction(
                    PageManagerAction().also {
                        it.type = 3
                        it.fromIndex = params
                        it.toIndex = tp
                    }
                )
            } else {
                if (isActivityAlive(activity)) {
                    activity.handler.post(
                        AdRequestState(
                            toPage,
                            fromPage, activity
                        )
                    )
                }
            }
        }
    }
}
