package listeners

import android.app.Activity
import android.content.DialogInterface
import app.insets.isActivityAlive

/** Cancelling the "file can't be opened" tip closes the screen that opened it (BasePdfPasswordActivity.openDocument). */
class PasswordCancelListener(val activity: Activity) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        if (isActivityAlive(activity)) activity.finish()
    }
}
