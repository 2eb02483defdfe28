package app.compat

import android.view.Window
import androidx.annotation.RequiresApi

/** Calls of API 29 (Android 10) on a window that draws edge to edge. */
@RequiresApi(29)
object WindowApi29 {
    /** Lets the transparent system bars stay transparent: no contrast scrim behind them. */
    @JvmStatic
    fun configure(window: Window) {
        window.isStatusBarContrastEnforced = false
        window.isNavigationBarContrastEnforced = false
    }
}
