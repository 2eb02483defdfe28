package pdf.reader.pdfviewer.pdfeditor.pdfview

import app.binding.ShowPasswordBinding
import app.route.EventBus
import dialogs.PasswordDialog
import app.dialog2.SecurityQuestionDialog
import events.PasswordResultEvent
import helpers.KeyboardUtils
import app.pdffiles.FileItem
import security.QuestionResultCallback
import ads.request.StringDecoder

class PdfPreviewPasswordCallback(
    @JvmField
    val owner: PDFPreviewActivity.PasswordPrompt
) : PasswordDialog.PasswordCallback {
    public override fun onCancel() {
    }

    public override fun onPasswordChanged(optionName: String?, pageText: String?) {
        val a = this.owner.activity
        a.optionName = optionName
        a.pageText = pageText
        SecurityQuestionDialog(
            a, StringDecoder.decodeString("", ""),
            QuestionResultCallback(a, 7)
        ).show()
    }

    public override fun onPasswordSubmitted(password: String?, fileItem: FileItem?, flag: Boolean) {
        val core = this.owner.activity.pdfCore
        if (core != null) {
            val authenticated = core.authenticatePassword(password)
            val a1 = this.owner.activity
            if (authenticated) {
                val popupWindow = a1.passwordDialog
                if (popupWindow.isShowing() && popupWindow.keyboardShown) {
                    val binding = popupWindow.binding!!
                    KeyboardUtils.hideKeyboard((binding as ShowPasswordBinding).enterEditText)
                }
                a1.onBackPressed()
                val bus = EventBus.getInstance()
                val source = a1.source
                val passwordChangedEvent = PasswordResultEvent()
                passwordChangedEvent.file = fileItem
                passwordChangedEvent.flag = flag
                passwordChangedEvent.password = password
                passwordChangedEvent.source = source
                bus.post(passwordChangedEvent)
            } else {
                a1.passwordDialog.showAttemptWarning()
            }
        }
    }
}
