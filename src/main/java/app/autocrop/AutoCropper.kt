package app.autocrop

import android.content.Context
import android.graphics.Bitmap

/**
 * Stand-in for the native corner-detection engine (no served package finds a page's edges):
 * it reports the whole image as the page, as eight fractions (top-left, top-right, bottom-left,
 * bottom-right; x then y).
 */
class AutoCropper(private val context: Context) {
    var task: Any? = null

    fun findCorners(context: Context, bitmap: Bitmap): FloatArray =
        floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)
}
