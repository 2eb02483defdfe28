package app.support

import android.text.TextUtils
import app.analytics2.TrackingHelper
import app.callbacks3.AdCallback
import app.dialog2.ItemSelectListener
import app.dialog2.SecurityQuestionDialog2
import app.dialog2.FaqUnableDialog
import app.pdffiles.FileItem
import ads.request.StringDecoder
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.ui.act.faq.FAQActivity

class FileOpenCallback(
    val controller: PasswordDialogController,
    val file: FileItem,
    val fromPath: String
) : ItemSelectListener {

    override fun onItemSelected(filePath: String, isConfirm: Boolean) {
        val dialog = controller.dialog
        dialog.dismiss()
        controller.savedPassword = controller.dialog.getInputTextOrEmpty()
        val activity = controller.activity
        if (isConfirm) {
            if (!TextUtils.isEmpty(file.password)) {
                val accepted = controller.pdfCore?.authenticatePassword(file.password) ?: false
                if (accepted) {
                    TrackingHelper.logInternal(
                        ReaderApplication.getAppContext(),
                        StringDecoder.AdHelpers.decodeString("", ""),
                        StringDecoder.AdHelpers.decodeString("", ""),
                        controller.fromPath
                    )
                    SecurityQuestionDialog2(
                        activity,
                        StringDecoder.AdHelpers.decodeString("", ""),
                        controller.fromPath,
                        AdCallback(3, controller, file)
                    ).show()
                    return
                }
            }
            FaqUnableDialog.FaqDialogLauncher.show(
                activity, fromPath, controller.retryRunnable
            )
        } else {
            FAQActivity.start(
                activity,
                StringDecoder.AdHelpers.decodeString("", ""),
                StringDecoder.AdHelpers.decodeString("", "")
            )
        }
    }
}
