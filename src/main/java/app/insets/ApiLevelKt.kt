@file:JvmName("ApiLevelKt")

package app.insets

import android.os.Build

// --- API Level & Version Helpers ---

fun isApiAtLeast(targetApi: Int): Boolean = Build.VERSION.SDK_INT >= targetApi
