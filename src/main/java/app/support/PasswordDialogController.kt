package app.support

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.appcompat.libconvert.PdfOpenRunnable
import app.ixmeren.ScreenActionFactory
import app.ixmeren.SwitchRunnable
import app.callbacks3.PdfActionRunner
import app.dialog2.PasswordInputPopup
import app.dialog2.ProgressDialog
import app.dialog2.SimpleTipDialog
import lib.editor.pdfeditor.ZjPDFCore
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import app.pdfviewer.DialogCallbackBase

class PasswordDialogController(val activity: Activity) {
    var title: String = ""
    val labels = arrayOf("", "", "")
    var password: String = ""

    var progressDialog: ProgressDialog? = null
    var listener: DialogCallbackBase? = null
    var savedPassword: String = ""
    var filePath: String = ""
    var fromPath: String = ""
    var passwordAttempts = 0

    val dialog: PasswordInputPopup by lazy { PasswordInputPopup(activity) }
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    var pdfCore: ZjPDFCore? = null

    fun openDocument(path: String, password: String?, from: String, listener: DialogCallbackBase) {
        filePath = path
        fromPath = from
        this.listener = listener
        AppExecutors.getInstance().workerExecutor
            .execute(PdfOpenRunnable(path, this, listener, password, from))
    }

    fun reloadDocument() {
        AppExecutors.getInstance().workerExecutor.execute(SwitchRunnable(this, 15))
    }

    fun showPasswordDialog() {
        val tipDialog = SimpleTipDialog(activity, activity.getString(2131951960), activity.getString(2131951958))
        tipDialog.setCanceledOnTouchOutside(false)
        tipDialog.setCancelable(true)
        tipDialog.show()
    }

    val removeRunnable: Runnable by lazy { PdfActionRunner(this, 9).invoke() as Runnable } // kind 9 gives the runnable (DialogAction 20)

    val retryRunnable: ScreenActionFactory = ScreenActionFactory(this, 8)

    companion object {
        @JvmStatic
        fun cancelPendingDialog(controller: PasswordDialogController) {
            controller.handler.removeCallbacks(controller.removeRunnable)
            val pending = controller.progressDialog
            if (pending != null && pending.isShowing) {
                controller.progressDialog?.cancel()
            }
        }
    }

    /** The viewer this controller saves for (ReaderDelegate.onSaveComplete refreshes it). */
    val previewHost: pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
        get() = activity as pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
}
