package app.textlayout

import kotlin.math.roundToInt

/** Number helpers of text layout and the camera's focus and zoom arithmetic. */
object TextLayoutUtils {

    /** The nearest whole number, halves rounded up (as Math.round). */
    @JvmStatic
    fun roundFloatToInt(value: Float): Int = value.roundToInt()

    /** After a layout step: the page list shows the pages laid out so far. */
    @JvmStatic
    fun layoutLines(host: Any, zoom: Float) {
        app.layout.LayoutEngine.linesLaidOut(host)
    }
}
