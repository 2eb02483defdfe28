/*
 * Turns a view click into one of three outcomes chosen by kind: nothing for 0, a permission dialog
 * in system UI mode 2 for 1, and for any other value a short toast shown after storing 2 in a
 * shared snackbar field.
 */
package app.ui.tasks

import android.view.View
import android.widget.Toast
import ads.request.StringDecoder
import app.dialog2.PermissionDialog
import app.support.SnackbarUtils

/**
 * Click handler whose action is chosen by [kind].
 */
class ClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // No action for this kind.
            }
            1 -> {
                val dialog = PermissionDialog(v.context)
                dialog.systemUiMode = 2
                dialog.show()
            }
            else -> {
                SnackbarUtils.cachedValue = 2
                Toast.makeText(v.context, StringDecoder.decode("ka7W59Sui4jp5eaf", "RdRMfmpO"), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }
}
