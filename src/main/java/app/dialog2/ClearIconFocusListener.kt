/*
 * Shows the enter-password state icon while the watched view has focus, and sets it GONE, taking
 * no layout space, once focus leaves.
 */
package app.dialog2

import android.view.View
import app.binding.ShowPasswordBinding
import app.dialog3.BaseBindingDialog

/**
 * The dialog's binding must be a ShowPasswordBinding, or the cast throws on every focus change.
 */
class ClearIconFocusListener(val dialog: BaseBindingDialog<*>) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            (dialog.binding as ShowPasswordBinding).enterPwdStateImage.setVisibility(View.VISIBLE)
        } else {
            (dialog.binding as ShowPasswordBinding).enterPwdStateImage.setVisibility(View.GONE)
        }
    }
}
