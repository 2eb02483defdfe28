package app.dialog2

import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class SearchActionListener(val dialog: PasswordDialog2) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE && dialog.isSetPasswordMode) {
            val password = v.text.toString()
            if (!TextUtils.isEmpty(password)) {
                dialog.callback.onPasswordSubmitted(
                    password,
                    dialog.pdfFile,
                    dialog.isSetPasswordMode
                )
            } else {
                dialog.focusInput(dialog.binding.enterEditText)
            }
            return true
        }
        return false
    }
}
