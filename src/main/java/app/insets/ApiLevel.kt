package app.insets

/** The device's Android API level, as the screens test it. */
object ApiLevel {
    @JvmStatic
    fun isAtLeast(level: Int): Boolean = android.os.Build.VERSION.SDK_INT >= level
}
