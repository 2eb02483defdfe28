/*
 * Steps a progress dialog forward by one every 100 ms on the host's handler. It reposts itself
 * until the shared counter reaches 100, then dismisses the dialog.
 */
package app.debug

import app.dialog.ProgressDialog
import kotlin.jvm.internal.Ref

class ProgressTickRunnable(
    private val counter: Ref.IntRef,
    private val dialog: ProgressDialog,
    private val host: DebugPageDialogFragment,
) : Runnable {
    override fun run() {
        val count = counter.element
        if (count < 100) {
            val next = count + 1
            counter.element = next
            dialog.showWithProgress(next)
            host.handler.postDelayed(this, 100)
        } else dialog.dismiss()
    }
}
