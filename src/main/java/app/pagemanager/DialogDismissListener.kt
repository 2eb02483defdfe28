package app.pagemanager

import android.content.DialogInterface
import app.listeners2.ActionRunnable
import app.pdfviewer.DialogCallbackBase
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors

class DialogDismissListener(val activity: PDFPageManagerActivity) : DialogCallbackBase(5) {
    override fun onDialogDismissed(dialogInterface: DialogInterface) {
        dialogInterface.dismiss()
        // Guards against starting the load more than once if the dialog is dismissed repeatedly.
        if (!activity.loadStarted) {
            activity.loadStarted = true
            AppExecutors.getInstance().workerExecutor.execute(ActionRunnable(activity, 13))
        }
    }
}
