package app.fallback

import app.pdf.actions.BasePdfActivity

/**
 * "Cancel" of BasePdfActivity's failure dialog (kind 9, the one its caller uses): takes the
 * operation panel off the screen, back to the screen under it.
 */
class ErrorDismissAction(@JvmField val activity: BasePdfActivity, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.getPanel().cancelled = false
        activity.getPanel().clearOperateContainer()
    }
}
