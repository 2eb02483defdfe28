package app.common

import app.pdf.actions.ActionArgs
import app.pdfviewer.DialogCallbackBase

/** A step posted to a screen's main handler: kind 11, the file to check was not found, so the action's callback hears it refused. */
class PostedTask(val kind: Int, val target: Any?, val arg: Any?) : Runnable {
    override fun run() {
        when (kind) {
            else -> (arg as DialogCallbackBase?)?.onPasswordEntered((target as ActionArgs).extra ?: "", false)
        }
    }
}
