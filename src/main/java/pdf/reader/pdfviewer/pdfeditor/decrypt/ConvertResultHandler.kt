/*
 * Relays a conversion's progress to the dialogs of a DecryptTask. onStart replaces the host's
 * progress dialog with its conversion dialog, and onProgress updates that dialog. Each ending
 * callback (onSuccess, onError or onResult) dismisses the conversion dialog. On success, the
 * converted entry is stored on the host, and the password dialog is reopened, cleared and given
 * the file's details. On a result list, the list is posted to the host's bus. On an error, the
 * error is reported and a toast is shown.
 */
package pdf.reader.pdfviewer.pdfeditor.decrypt

import CrashReporting.Analytics
import ads.request.StringDecoder
import app.support.ToastUtil
import convert.ConvertListener
import decrypt.FileEntry

/**
 * Forwards conversion callbacks to the dialogs of a [DecryptTask].
 */
class ConvertResultHandler(
    val host: DecryptTask,
) : ConvertListener {

    override fun onSuccess(data: FileEntry) {
        // convertResult is set first, so the host already holds the converted entry when the
        // dialog opens and onPasswordAttempt runs.
        host.convertResult = data
        host.convertDialog.dismiss()

        val passwordDialog = host.passwordDialog
        passwordDialog.isPdfMode = false
        passwordDialog.passwordCallBack = null
        passwordDialog.show()
        passwordDialog.clearInput()
        val ctx = host.ctx
        val fileName = host.getFileName(ctx)
        val fileItem = data.file
        // The host supplies the displayed name, but the unsuccessful-file name is built from the
        // converted file's own name.
        val unSuccessName = DecryptTask.getUnSuccessFileName(ctx, fileItem.name)
        passwordDialog.bindFileInfo(fileName, unSuccessName, fileItem.size)
        passwordDialog.onPasswordAttempt()
    }

    override fun onProgress(current: Int, total: Int) {
        host.convertDialog.updateProgress(current, total)
    }

    override fun onError(e: Throwable?) {
        host.convertDialog.dismiss()

        Analytics.getInstance()
        Analytics.reportError(e)

        ToastUtil.showToast(
            host.ctx,
            0,
            StringDecoder.decodeString("VWVTcjtwPiAhYQFsOnJl", "9wW2c569")
        )

        if (e != null) {
            e.printStackTrace()
        }
    }

    override fun onResult(result: ArrayList<*>) {
        host.convertDialog.dismiss()
        host.bus.post(result)
    }

    override fun onStart() {
        host.progressDialog.dismiss()
        host.convertDialog.show()
    }
}
