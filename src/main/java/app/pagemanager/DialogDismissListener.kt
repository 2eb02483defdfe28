/*
 * Handles a dialog dismissal by closing the dialog and deleting the page manager's selected pages
 * on a worker thread, guarded by the activity's isDeleting flag.
 */
package app.pagemanager

import android.content.DialogInterface
import app.pdfviewer.DialogCallbackBase
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors

class DialogDismissListener(val activity: PDFPageManagerActivity) : DialogCallbackBase(5) {
    override fun onDialogDismissed(dialogInterface: DialogInterface) {
        dialogInterface.dismiss()
        // Skips a repeat delete while one is already under way.
        if (!activity.isDeleting) {
            activity.isDeleting = true
            // The picked pages are deleted by the screen's removePages.
            val pages = activity.pageAdapter().selectedIndices()
            AppExecutors.getInstance().workerExecutor.execute { activity.removePages(pages) }
        }
    }
}
