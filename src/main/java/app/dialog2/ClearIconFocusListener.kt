package app.dialog2

import android.view.View
import app.binding.ShowPasswordBinding

/**
 * Shows the password-entry state icon only while its field has focus.
 */
class ClearIconFocusListener(val dialog: PasswordDialog2) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            (dialog.binding as ShowPasswordBinding).enterPwdStateImage.setVisibility(View.VISIBLE)
        } else {
            (dialog.binding as ShowPasswordBinding).enterPwdStateImage.setVisibility(View.GONE)
        }
    }
}
