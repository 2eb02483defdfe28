package app.util

import android.graphics.Point
import app.pagestate.PageState

/** Maps the corner fractions of [PageState] to pixel points of an image of the given size. */
fun PageState.toScreenPoints(width: Int, height: Int): ArrayList<Point> {
    val points = ArrayList<Point>(4)
    for (i in 0 until 4) {
        points.add(Point((corners[i * 2] * width).toInt(), (corners[i * 2 + 1] * height).toInt()))
    }
    return points
}
