package app.pdfviewer

import android.content.DialogInterface
import dialogs.DialogCallback
import org.json.JSONObject
import app.dialog3.DialogCallback as DialogListener
import wrappers.Callbacks

/**
 * Base for dialog callbacks: button clicks dismiss the dialog, the other hooks do nothing.
 */
abstract class DialogCallbackBase(@JvmField val kind: Int) : DialogCallback, DialogListener {

    override fun onPositiveButtonClick(dialogInterface: DialogInterface) {
        dialogInterface.dismiss()
    }

    override fun onDialogShown(dialogInterface: DialogInterface) {}

    override fun onDialogDismissed(dialogInterface: DialogInterface) {}

    override fun onNegativeButtonClick(dialogInterface: DialogInterface) {
        dialogInterface.dismiss()
    }

    open fun onResume() {}

    open fun onPause() {}

    /** The dialog was cancelled by its cancel button (PasswordInputDialog). */
    open fun onCancel() {}

    open fun onPasswordEntered(password: String, hasPassword: Boolean) {}

    override fun toString(): String {
        return when (kind) {
            // Kind 0 is the value-holding subclass.
            0 -> (this as Callbacks.ValueCallback).value.toString()
            else -> super.toString()
        }
    }


    companion object {
        /** Compares with a tolerance of 1e-6: 1 if greater, -1 if smaller, else 0. */
        @JvmStatic
        fun Float.isNearlyEqualTo(other: Float): Int {
            val diff = this - other
            return when {
                diff > 1e-06f -> 1
                diff < -1e-06f -> -1
                else -> 0
            }
        }

        @JvmStatic
        fun optNullableString(key: String, json: JSONObject): String? {
            if (json.isNull(key)) {
                return null
            }
            return json.optString(key)
        }
    }

    /** The step a deferred command runs when its time comes (DeferredCommandAction). */
    open fun execute() {}

    /** The unlock attempt is over (a wrong password: ActionRunnable kind 0 after its toast). */
    open fun onComplete() {}
}
