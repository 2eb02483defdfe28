package app.listeners

import android.content.DialogInterface
import app.dialog2.PermissionDialog

/** A dialog's on-show step chosen by [kind]; kind 1: PermissionDialog starts its card animation. */
class ShowListener(val target: Any, val kind: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        when (kind) {
            1 -> (target as PermissionDialog).binding().lottieView.playAnimation()
        }
    }
}
