package app.ixmeren

import app.animation.YearPurchaseLoadingDialog

/** A posted step by kind: kind 13 closes a loading dialog once its time on screen is up. */
class ActionRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 13) (target as YearPurchaseLoadingDialog).dismiss()
    }
}
