package app.insets

import X.n0_2
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.WindowManager
import d.t_2
import i.c_2
import pdf.reader.pdfviewer.pdfeditor.ui.act.BaseAppActivity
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
                t_2.a(attributes)
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                n0_2.c(attributes)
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
fun c_2.setFullScreen() {
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val attributes: WindowManager.LayoutParams = window.attributes
            n0_2.c(attributes)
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
