package app.callback

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A step posted to the main thread for its target; kind picks the step. */
class Callback(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // SubscriptionRetainDialog, once its views are bound: the sheet opens fully expanded
            13 -> (target as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Kind 12 (the page text editor's selection and style steps): the page view draws again.
            else -> (target as View).invalidate()
        }
    }
}
