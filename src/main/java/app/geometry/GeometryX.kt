package app.geometry

import android.graphics.Path
import android.graphics.Rect

/** Path steps shared by the preset shapes (ShapeFactory). */
object GeometryX {
    /** Draws a line to (x, y) and gives the x of the next point: [offset] right of the rect's centre. */
    @JvmStatic
    fun lineToNext(path: Path, x: Float, y: Float, rect: Rect, offset: Int): Int {
        path.lineTo(x, y)
        return rect.centerX() + offset
    }

    /** Draws a line to (x, y) and gives the x of the next point: [offset] left of the rect's centre. */
    @JvmStatic
    fun lineToCenter(path: Path, x: Float, y: Float, rect: Rect, offset: Int): Int {
        path.lineTo(x, y)
        return rect.centerX() - offset
    }

    /** An adjustment value scaled to a length, rounded (half up). */
    @JvmStatic
    fun scaleRound(value: Float?, scale: Float): Int = Math.round(value!! * scale)
}
