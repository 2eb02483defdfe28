package app.callbacks2

import android.app.Dialog

/** Lets go of what the dialog holds of its screen (its listeners), before it is dismissed (MultiActionCallback's result step). */
fun Dialog.release() {
    setOnDismissListener(null)
    setOnCancelListener(null)
    setOnShowListener(null)
}
