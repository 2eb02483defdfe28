package app.insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * The window-insets listeners a subscription sheet sets on its decor view, bottom sheet, container
 * and root once it stops fitting system windows: each hands the insets on unchanged (as
 * SubscribeFailDialog's listeners do), so the sheet draws under the bars. The kind names the view.
 */
open class PassThroughInsetsListener(val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets
}

class BottomSheetInsetsListener(kind: Int) : PassThroughInsetsListener(kind)

class ContainerInsetsListener(kind: Int) : PassThroughInsetsListener(kind)
