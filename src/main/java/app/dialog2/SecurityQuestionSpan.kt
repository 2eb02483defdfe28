package app.dialog2

import android.text.style.ClickableSpan
import android.view.View

/** The security-question link of the password dialog: the same step as its bottom tip. */
class SecurityQuestionSpan(private val dialog: PasswordDialog2) : ClickableSpan() {
    override fun onClick(widget: View) {
        dialog.listener?.onItemSelected(dialog.pdfFile.path, dialog.isDarkTheme)
    }
}
