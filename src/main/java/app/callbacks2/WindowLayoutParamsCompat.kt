package app.callbacks2

import app.pdf.actions.ActionArgs
import app.pdfviewer.DialogCallbackBase

/**
 * Posted on the screen's main handler once an office file's password proved right (app.tasks.DispatchRunnable
 * kind 0, after MultiTaskRunnable's check; this is its kind 3): the screen's dialog callback hears the password taken.
 */
class WindowLayoutParamsCompat(
    @JvmField val kind: Int,
    @JvmField val args: ActionArgs,
    @JvmField val name: String?,
    @JvmField val extra: String?,
    @JvmField val callback: DialogCallbackBase?,
) : Runnable {
    override fun run() {
        callback?.onPasswordEntered(extra ?: "", true)
    }
}
