package tasks

import app.pagemanager.PageSaveTask
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity

/**
 * A step run on a worker of many kinds, each named by its caller; kind 17 writes the page manager's
 * edits back to the file (PdfActionClickListener kind 20: the page manager's save), as PageSaveTask does.
 */
class Callback(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            17 -> PageSaveTask(2, 0, target as PDFPageManagerActivity).run()
        }
    }
}
