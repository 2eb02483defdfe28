@file:JvmName("ActivityExtKt")

package app.insets

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatActivity as BaseAppActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplashActivity

/**
 * Whether the activity is in a valid state (not finishing, not destroyed).
 */
fun Activity.isActivityActive() = !isFinishing && !isDestroyed

/**
 * Applies the display cutout mode to the window.
 */
fun BaseAppActivity.applyCutoutMode() {
    try {
        val attributes: WindowManager.LayoutParams = window.attributes
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
        window.attributes = attributes
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Starts an activity intent safely, catching any exceptions.
 */
fun SplashActivity.startActivitySafely(intent: Intent) {
    try {
        startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


fun Activity.isActivityDead(): Boolean = isFinishing || isDestroyed
fun Activity.isActivityAlive(): Boolean = !isFinishing && !isDestroyed
@JvmName("isActivityAliveOrNull")
fun isActivityAlive(activity: Activity?): Boolean = activity != null && activity.isActivityAlive()
@JvmName("isActivityDeadOrNull")
fun isActivityDead(activity: Activity?): Boolean = !isActivityAlive(activity)
fun AppCompatActivity.setFullScreen() {
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val attributes: WindowManager.LayoutParams = window.attributes
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attributes
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
