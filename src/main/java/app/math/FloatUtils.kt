package app.math

/** Float helpers for animations. */
object FloatUtils {
    /** The value [fraction] of the way from [start] to [end], kept at or below [max]. */
    @JvmStatic
    fun interpolate(start: Float, end: Float, fraction: Float, max: Float): Float =
        (start + (end - start) * fraction).coerceAtMost(max)
}
