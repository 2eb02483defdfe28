package app.debug

import app.dialog.ProgressDialog
import kotlin.jvm.internal.Ref

class ProgressTickRunnable(
    private val counter: Ref.IntRef,
    private val dialog: ProgressDialog,
    private val host: DebugPageDialogFragment,
) : Runnable {
    override fun run() {
        val i = counter.element
        // Counts from 1 to 100 in steps every 100 ms, about 10 s in total, reposting itself each
        // time. It dismisses the dialog once the count reaches 100.
        if (i < 100) {
            val i2 = i + 1
            counter.element = i2
            dialog.showWithProgress(i2)
            host.handler.postDelayed(this, 100)
        } else dialog.dismiss()
    }
}
