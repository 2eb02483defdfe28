package app.insets

import android.app.Activity
import androidx.core.view.WindowCompat

/** The system-bar steps the viewer screens call as SystemBars.x (the app.insets functions, and the content's height). */
object SystemBars {
    /** The content takes the whole window's height (drawn under the bars) or stops at the bars. */
    @JvmStatic
    fun setUseContentHeight(use: Boolean, activity: Activity) = WindowCompat.setDecorFitsSystemWindows(activity.window, !use)

    @JvmStatic
    fun enterImmersiveMode(activity: Activity) = app.insets.enterImmersiveMode(activity)

    @JvmStatic
    fun isInMultiWindowState(activity: Activity) = app.insets.isInMultiWindowState(activity)

    @JvmStatic
    fun getStatusSizeLiveData(activity: Activity) = app.insets.getStatusSizeLiveData(activity)

    @JvmStatic
    fun getNavigationSizeLiveData(activity: Activity) = app.insets.getNavigationSizeLiveData(activity)

    /** Shows the bars (visible) or hides them. */
    @JvmStatic
    fun applyImmersiveState(visible: Boolean, activity: Activity) = setSystemBarsVisible(activity.window, visible)
}
