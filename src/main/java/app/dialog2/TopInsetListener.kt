/*
 * Keeps the close icon below the status bar. Whenever insets are dispatched, its top margin
 * becomes the status bar inset plus extraTopMargin; for example, 63 plus 36 gives 99. The insets
 * are returned unconsumed, so child views still receive them.
 */
package app.dialog2

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class TopInsetListener(
    val dialog: PermissionDialog,
    val extraTopMargin: Int,
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        with(dialog.binding().ivClose) {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = statusBarHeight + extraTopMargin
            // Assigning the params again makes the view lay out with the new margin.
            layoutParams = params
        }
        return insets
    }

}
