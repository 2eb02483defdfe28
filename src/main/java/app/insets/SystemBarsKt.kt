package app.insets

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import pdf.reader.pdfviewer.pdfeditor.R

fun Window.setNavigationBarStyle(context: Context, isDark: Boolean, transparent: Boolean) {
    navigationBarColor = if (isDark) {
        ContextCompat.getColor(
            context,
            R.color.color_white_1C1E24
        )
    } else {
        if (transparent) {
            Color.TRANSPARENT
        } else {
            ContextCompat.getColor(
                context,
                R.color.colorNormalBg
            )
        }
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        isNavigationBarContrastEnforced = false
    }
    val control = WindowCompat.getInsetsController(this, decorView)
    control.isAppearanceLightNavigationBars = !isDark
}

fun Window.setSystemBarsAppearance(show: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        val control = WindowCompat.getInsetsController(this, decorView)
        if (show) {
            isNavigationBarContrastEnforced = false
            control.show(WindowInsetsCompat.Type.navigationBars())
        } else {
            control.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            control.hide(WindowInsetsCompat.Type.navigationBars())
        }
    }
}
