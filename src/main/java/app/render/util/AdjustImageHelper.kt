package app.render.util

/** Helpers of the image-adjust screen and its gestures. */
object AdjustImageHelper {

    /** True for a finite number (not NaN, not infinite). */
    @JvmStatic
    fun isValid(value: Float): Boolean = !value.isNaN() && !value.isInfinite()
}
