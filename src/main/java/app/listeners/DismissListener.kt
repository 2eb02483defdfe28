package app.listeners

import android.content.DialogInterface
import app.dialog2.PermissionDialog

/** A dialog's on-dismiss step chosen by [kind]; kind 3: PermissionDialog stops its card animation. */
class DismissListener(val target: Any, val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        when (kind) {
            3 -> (target as PermissionDialog).binding().lottieView.cancelAnimation()
        }
    }
}
