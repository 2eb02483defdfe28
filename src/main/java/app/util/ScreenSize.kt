package app.util

import android.content.Context

/** The screen's size in pixels, as the dialogs size themselves by it. */
val Context.screenWidth: Int get() = resources.displayMetrics.widthPixels

val Context.screenHeight: Int get() = resources.displayMetrics.heightPixels
