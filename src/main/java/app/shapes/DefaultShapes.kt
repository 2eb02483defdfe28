/*
 * Builds the outline into the one path shared with PathShapes, so each call overwrites the outline
 * an earlier call returned.
 */
package app.shapes

import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import app.nodes.ActionNode

/** The outline of a shape without one of its own (ShapeFactory.createShape): its basic preset over the rect, else the rect. */
object DefaultShapes {
    @JvmStatic
    fun build(note: ActionNode, rect: Rect): Any? {
        val path: Path = PathShapes.newPath()
        // The shared path still holds the previous outline; without the reset, shapes would pile
        // up.
        path.reset()
        val l = rect.left.toFloat(); val t = rect.top.toFloat(); val r = rect.right.toFloat(); val b = rect.bottom.toFloat()
        when (note.shapeType) {
            2 -> {
                // Corner radius is a sixth of the shorter side: a 120 by 60 rect gets radius 10.
                val radius = Math.min(rect.width(), rect.height()) / 6f
                path.addRoundRect(RectF(rect), radius, radius, Path.Direction.CW)
            }
            3 -> path.addOval(RectF(rect), Path.Direction.CW)
            // A diamond through the midpoints of the four sides.
            4 -> { path.moveTo(rect.exactCenterX(), t); path.lineTo(r, rect.exactCenterY()); path.lineTo(rect.exactCenterX(), b); path.lineTo(l, rect.exactCenterY()); path.close() }
            5 -> { path.moveTo(rect.exactCenterX(), t); path.lineTo(r, b); path.lineTo(l, b); path.close() }
            // A right triangle, its right angle at the bottom left.
            6 -> { path.moveTo(l, t); path.lineTo(r, b); path.lineTo(l, b); path.close() }
            else -> path.addRect(RectF(rect), Path.Direction.CW)
        }
        return path
    }
}
