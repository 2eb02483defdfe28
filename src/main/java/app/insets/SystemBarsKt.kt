package app.insets

import X.C_2
import X.t0_2
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.Window
import androidx.core.content.ContextCompat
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
    if (Build.VERSION.SDK_INT >= 29) {
        Z8.c_2.b(this)
    }
    val keyboardController = C_2(decorView)
    val sdkInt = Build.VERSION.SDK_INT
    val control: t0_2.g_2 = when {
        sdkInt >= 35 -> t0_2.f_2(this, keyboardController)
        sdkInt >= 30 -> t0_2.d_2(this, keyboardController)
        sdkInt >= 26 -> t0_2.c_2(this, keyboardController)
        else -> t0_2.b_2(this, keyboardController)
    }
    control.c(!isDark)
}

fun Window.setSystemBarsAppearance(show: Boolean) {
    if (Build.VERSION.SDK_INT >= 35) {
        val keyboardController = C_2(decorView)
        val sdkInt = Build.VERSION.SDK_INT
        val control: t0_2.g_2 = when {
            sdkInt >= 35 -> t0_2.f_2(this, keyboardController)
            sdkInt >= 30 -> t0_2.d_2(this, keyboardController)
            sdkInt >= 26 -> t0_2.c_2(this, keyboardController)
            else -> t0_2.b_2(this, keyboardController)
        }
        if (show) {
            Z8.c_2.b(this)
            control.f(2)
        } else {
            control.e()
            control.a(2)
        }
    }
}
