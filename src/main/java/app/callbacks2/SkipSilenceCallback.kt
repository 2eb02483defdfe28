package app.callbacks2

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet

class SkipSilenceCallback(
    val owner: Boolean
) : ListenerSet.Event<Any>, OnApplyWindowInsetsListener {
    /** Kind 2: the rate sheet's "good" answer (RateInquiryDialog's good button; [target] is the sheet). */
    private var target: Any? = null
    private var kind = 0

    constructor(target: Any, kind: Int) : this(false) {
        this.target = target
        this.kind = kind
    }

    override fun invoke(listener: Any) {
        if (kind == 2) {
            val dialog = target as app.dialog2.RateInquiryDialog
            app.rate.RateHelper.openStore(dialog.context, dialog.source, null, true)
            dialog.dismiss()
            return
        }
        (listener as Player.Listener).onSkipSilenceEnabledChanged(owner)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bottom = if (owner) insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom else 0
        v.setPadding(
            v.paddingLeft,
            v.paddingTop,
            v.paddingRight,
            bottom
        )
        return insets
    }
}
