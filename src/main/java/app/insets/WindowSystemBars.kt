@file:JvmName("WindowSystemBarsKt")

package app.insets

import android.app.Activity
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Shows the status and navigation bars, or hides them (they come back while swiped in). */
fun setSystemBarsVisible(window: Window, visible: Boolean) {
    val controller = WindowInsetsControllerCompat(window, window.decorView)
    if (visible) {
        controller.show(WindowInsetsCompat.Type.systemBars())
    } else {
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())
    }
}

/** Immersive mode: hides the status and navigation bars of [activity] (a swipe shows them again). */
fun enterImmersiveMode(activity: Activity) = setSystemBarsVisible(activity.window, false)
