package app.callbacks2

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet

class SkipSilenceCallback(
    val owner: Boolean
) : ListenerSet.Event<Any>, OnApplyWindowInsetsListener {
    override fun invoke(listener: Any) {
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
