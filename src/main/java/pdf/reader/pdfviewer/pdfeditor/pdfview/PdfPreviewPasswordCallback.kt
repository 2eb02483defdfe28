package pdf.reader.pdfviewer.pdfeditor.pdfview

import app.binding.ShowPasswordBinding
import org.greenrobot.eventbus.EventBus
import app.dialog2.PasswordDialog2
import app.dialog2.SecurityQuestionDialog
import events.PasswordResultEvent
import app.insets.hideKeyboard
import app.pdffiles.FileItem
import app.callbacks2.ActivityListener
import ads.request.StringDecoder

class PdfPreviewPasswordCallback(
    @JvmField
    val owner: PDFPreviewActivity.MoreMenuCallback
) : PasswordDialog2.PasswordCallback {
    public override fun onCancel() {
    }

    public override fun onPasswordChanged(optionName: String, pageText: String) {
        val a = this.owner.activity
        a.optionName = optionName
        a.pageText = pageText
        SecurityQuestionDialog(
            a, StringDecoder.decodeString("", ""),
            ActivityListener(a, 7)
        ).show()
    }

    public override fun onPasswordSubmitted(password: String, fileItem: FileItem, flag: Boolean) {
        val core = this.owner.activity.pdfCore
        if (core != null) {
            val authenticated = core.authenticatePassword(password)
            val activity = this.owner.activity
            if (authenticated) {
                val popupWindow = activity.passwordDialog2
                if (popupWindow.isShowing() && popupWindow.keyboardShown) {
                    val binding = popupWindow.binding!!
                    (binding as ShowPasswordBinding).enterEditText.hideKeyboard()
                }
                activity.onBackPressed()
                val bus = EventBus.getDefault()
                val source = activity.source
                val passwordChangedEvent = PasswordResultEvent()
                passwordChangedEvent.file = fileItem
                passwordChangedEvent.flag = flag
                passwordChangedEvent.password = password
                passwordChangedEvent.source = source
                bus.post(passwordChangedEvent)
            } else {
                activity.passwordDialog2.showAttemptWarning()
            }
        }
    }
}
