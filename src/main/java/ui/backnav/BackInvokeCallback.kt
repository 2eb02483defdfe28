package ui.backnav

import android.window.OnBackInvokedCallback
import com.inmobi.ads.rendering.InMobiAdActivity

// kind selects how the captured target handles the back gesture
class BackInvokeCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : OnBackInvokedCallback {
    /**
     * Kind 0 goes to the ad activity, kind 1 calls a function and any other kind runs a Runnable.
     */
    override fun onBackInvoked() {
        when (kind) {
            0 -> InMobiAdActivity.a(target as InMobiAdActivity)
            1 -> (target as () -> Any?).invoke()
            else -> (target as Runnable).run()
        }
    }
}
