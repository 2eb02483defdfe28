package app.pdfviewer

import android.content.DialogInterface
import app.dialog3.DialogCallback
import org.json.JSONObject

/**
 * Base for dialog callbacks: button clicks dismiss the dialog, the other hooks do nothing.
 */
abstract class DialogCallbackBase(@JvmField val kind: Int) : DialogCallback {

    /** The positive button (the dialogs report it as onDialogDismissed). */
    override fun onDialogDismissed(dialogInterface: DialogInterface) {
        dialogInterface.dismiss()
    }

    open fun onDialogShown() {}

    /** The negative button (the dialogs report it as onDialogShown). */
    override fun onDialogShown(dialogInterface: DialogInterface) {
        dialogInterface.dismiss()
    }

    open fun onResume() {}

    open fun onPause() {}

    open fun onPasswordEntered(password: String, name: Boolean) {}

    override fun toString(): String {
        // Kind 0, the value-holding subclass (Callbacks.ValueCallback), is not in the tree.
        return super.toString()
    }

    // The abstract measurement-registration (fetchStatus, register...) and float-value members
    // that stood here belong to other classes merged into this one; no subclass implements them.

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
}
