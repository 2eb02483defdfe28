package app.recovery

import app.pdf.actions.BasePdfActivity
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication

/**
 * "Try again" of BasePdfActivity's failure dialog (kind 8, the one its caller uses): asks for the
 * compression of the same file again, from the screen it was first asked from.
 */
class ErrorRetryAction(@JvmField val activity: BasePdfActivity, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        // The failed compression runs no more: Back is not held (a cancelled quality dialog starts none), and its panel goes,
        // as the dismiss does (left in the holder, the retried panel went over it and the result's marks went to it).
        activity.getPanel().clearOperateContainer()
        val entity = activity.currentEntity ?: return
        activity.compressFont(ReaderApplication.pendingActivityName, entity)
    }
}
