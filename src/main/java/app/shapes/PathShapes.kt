package app.shapes

import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import app.nodes.ActionNode

/**
 * The outlines of the preset arrow shapes (ShapeFactory.createShape hands each type here). A shape's
 * adjustment values are fractions of its width or height; where the file gives none, the preset's
 * default applies. The outline is built in the one shared path (newPath), as the inline shapes of
 * ShapeFactory are.
 */
object PathShapes {
    private val path = Path()
    private val rectF = RectF()

    @JvmStatic
    fun newPath(): Path = path

    @JvmStatic
    fun newRectF(): RectF = rectF

    /** The angle of the point (x, y) seen from the origin, in degrees from 0 to 360. */
    @JvmStatic
    fun angle(x: Double, y: Double): Double = (Math.toDegrees(Math.atan2(y, x)) + 360.0) % 360.0

    private fun adj(note: ActionNode, index: Int, default: Float): Float = note.params?.getOrNull(index) ?: default

    private fun poly(vararg xy: Float): Path {
        path.moveTo(xy[0], xy[1])
        var i = 2
        while (i < xy.size) {
            path.lineTo(xy[i], xy[i + 1])
            i += 2
        }
        path.close()
        return path
    }

    /** Right arrow: the head starts at the first value across, the shaft's top edge at the second down. */
    @JvmStatic
    fun shape13(note: ActionNode, rect: Rect): Any? {
        val l = rect.left.toFloat(); val t = rect.top.toFloat(); val r = rect.right.toFloat(); val b = rect.bottom.toFloat()
        val x = l + rect.width() * adj(note, 0, 0.75f)
        val dy = rect.height() * adj(note, 1, 0.25f)
        return poly(l, t + dy, x, t + dy, x, t, r, rect.exactCenterY(), x, b, x, b - dy, l, b - dy)
    }

    /** Home plate (pentagon): the point starts at the value across. */
    @JvmStatic
    fun shape15(note: ActionNode, rect: Rect): Any? {
        val l = rect.left.toFloat(); val t = rect.top.toFloat(); val r = rect.right.toFloat(); val b = rect.bottom.toFloat()
        val x = l + rect.width() * adj(note, 0, 0.75f)
        return poly(l, t, x, t, r, rect.exactCenterY(), x, b, l, b)
    }

    /** Chevron: the point starts at the value across; the notch at the left is as deep as the point. */
    @JvmStatic
    fun shape55(note: ActionNode, rect: Rect): Any? {
        val l = rect.left.toFloat(); val t = rect.top.toFloat(); val r = rect.right.toFloat(); val b = rect.bottom.toFloat()
        val x = l + rect.width() * adj(note, 0, 0.75f)
        return poly(l, t, x, t, r, rect.exactCenterY(), x, b, l, b, l + (r - x), rect.exactCenterY())
    }

    /** Left arrow: the head ends at the first value across, the shaft's top edge at the second down. */
    @JvmStatic
    fun shape66(note: ActionNode, rect: Rect): Any? {
        val l = rect.left.toFloat(); val t = rect.top.toFloat(); val r = rect.right.toFloat(); val b = rect.bottom.toFloat()
        val x = l + rect.width() * adj(note, 0, 0.25f)
        val dy = rect.height() * adj(note, 1, 0.25f)
        return poly(r, t + dy, x, t + dy, x, t, l, rect.exactCenterY(), x, b, x, b - dy, r, b - dy)
    }

    /** Down arrow: the head starts at the first value down, the shaft's left edge at the second across. */
    @JvmStatic
    fun shape67(note: ActionNode, rect: Rect): Any? {
        val l = rect.left.toFloat(); val t = rect.top.toFloat(); val r = rect.right.toFloat(); val b = rect.bottom.toFloat()
        val y = t + rect.height() * adj(note, 0, 0.75f)
        val dx = rect.width() * adj(note, 1, 0.25f)
        return poly(l + dx, t, l + dx, y, l, y, rect.exactCenterX(), b, r, y, r - dx, y, r - dx, t)
    }

    /** Up arrow: the head ends at the first value down, the shaft's left edge at the second across. */
    @JvmStatic
    fun shape68(note: ActionNode, rect: Rect): Any? {
        val l = rect.left.toFloat(); val t = rect.top.toFloat(); val r = rect.right.toFloat(); val b = rect.bottom.toFloat()
        val y = t + rect.height() * adj(note, 0, 0.25f)
        val dx = rect.width() * adj(note, 1, 0.25f)
        return poly(l + dx, b, l + dx, y, l, y, rect.exactCenterX(), t, r, y, r - dx, y, r - dx, b)
    }

    /** Left-right arrow: each head is the first value across deep, the shaft's top edge the second down. */
    @JvmStatic
    fun shape69(note: ActionNode, rect: Rect): Any? {
        val l = rect.left.toFloat(); val t = rect.top.toFloat(); val r = rect.right.toFloat(); val b = rect.bottom.toFloat()
        val dx = rect.width() * adj(note, 0, 0.2f)
        val dy = rect.height() * adj(note, 1, 0.25f)
        val cy = rect.exactCenterY()
        return poly(l, cy, l + dx, t, l + dx, t + dy, r - dx, t + dy, r - dx, t, r, cy,
            r - dx, b, r - dx, b - dy, l + dx, b - dy, l + dx, b)
    }

    /** Up-down arrow: the shaft's left edge at the first value across, each head the second down deep. */
    @JvmStatic
    fun shape70(note: ActionNode, rect: Rect): Any? {
        val l = rect.left.toFloat(); val t = rect.top.toFloat(); val r = rect.right.toFloat(); val b = rect.bottom.toFloat()
        val dx = rect.width() * adj(note, 0, 0.25f)
        val dy = rect.height() * adj(note, 1, 0.2f)
        val cx = rect.exactCenterX()
        return poly(cx, t, r, t + dy, r - dx, t + dy, r - dx, b - dy, r, b - dy, cx, b,
            l, b - dy, l + dx, b - dy, l + dx, t + dy, l, t + dy)
    }

    /** The four-way outline (quad arrow and its callout): heads [d] deep from each side, their edges at [he], the shafts' at [se], a box [box] in from each side (0: none). */
    private fun quad(rect: Rect, he: Float, se: Float, d: Float, box: Float): Path {
        val l = rect.left.toFloat(); val t = rect.top.toFloat(); val w = rect.width().toFloat(); val h = rect.height().toFloat()
        fun x(f: Float) = l + w * f
        fun y(f: Float) = t + h * f
        val bx = if (box > 0f) box else se
        return poly(
            x(0.5f), y(0f), x(1 - he), y(d), x(1 - se), y(d), x(1 - se), y(bx), x(1 - bx), y(bx), x(1 - bx), y(se),
            x(1 - d), y(se), x(1 - d), y(he), x(1f), y(0.5f), x(1 - d), y(1 - he), x(1 - d), y(1 - se), x(1 - bx), y(1 - se),
            x(1 - bx), y(1 - bx), x(1 - se), y(1 - bx), x(1 - se), y(1 - d), x(1 - he), y(1 - d), x(0.5f), y(1f), x(he), y(1 - d),
            x(se), y(1 - d), x(se), y(1 - bx), x(bx), y(1 - bx), x(bx), y(1 - se), x(d), y(1 - se), x(d), y(1 - he),
            x(0f), y(0.5f), x(d), y(he), x(d), y(se), x(bx), y(se), x(bx), y(bx), x(se), y(bx), x(se), y(d), x(he), y(d)
        )
    }

    /** Quad arrow: the heads' edges at the first value, the shafts' at the second, the heads the third deep. */
    @JvmStatic
    fun shape76(note: ActionNode, rect: Rect): Any? =
        quad(rect, adj(note, 0, 0.3f), adj(note, 1, 0.4f), adj(note, 2, 0.2f), 0f)

    /** Left arrow callout: the box from the first value across; head edges at the second, the tip the third deep, the shaft's edges at the fourth. */
    @JvmStatic
    fun shape77(note: ActionNode, rect: Rect): Any? {
        val l = rect.left.toFloat(); val t = rect.top.toFloat(); val r = rect.right.toFloat(); val b = rect.bottom.toFloat()
        val w = rect.width(); val h = rect.height()
        val bx = l + w * adj(note, 0, 1 / 3f); val hy = h * adj(note, 1, 0.25f)
        val hx = l + w * adj(note, 2, 1 / 6f); val sy = h * adj(note, 3, 0.375f)
        return poly(bx, t, r, t, r, b, bx, b, bx, b - sy, hx, b - sy, hx, b - hy, l, rect.exactCenterY(),
            hx, t + hy, hx, t + sy, bx, t + sy)
    }

    /** Right arrow callout: the box up to the first value across; head edges at the second, the head from the third across, the shaft's edges at the fourth. */
    @JvmStatic
    fun shape78(note: ActionNode, rect: Rect): Any? {
        val l = rect.left.toFloat(); val t = rect.top.toFloat(); val r = rect.right.toFloat(); val b = rect.bottom.toFloat()
        val w = rect.width(); val h = rect.height()
        val bx = l + w * adj(note, 0, 2 / 3f); val hy = h * adj(note, 1, 0.25f)
        val hx = l + w * adj(note, 2, 5 / 6f); val sy = h * adj(note, 3, 0.375f)
        return poly(l, t, bx, t, bx, t + sy, hx, t + sy, hx, t + hy, r, rect.exactCenterY(),
            hx, b - hy, hx, b - sy, bx, b - sy, bx, b, l, b)
    }

    /** Up arrow callout: the box from the first value down; head edges at the second, the tip the third deep, the shaft's edges at the fourth. */
    @JvmStatic
    fun shape79(note: ActionNode, rect: Rect): Any? {
        val l = rect.left.toFloat(); val t = rect.top.toFloat(); val r = rect.right.toFloat(); val b = rect.bottom.toFloat()
        val w = rect.width(); val h = rect.height()
        val by = t + h * adj(note, 0, 1 / 3f); val hx = w * adj(note, 1, 0.25f)
        val hy = t + h * adj(note, 2, 1 / 6f); val sx = w * adj(note, 3, 0.375f)
        return poly(l, by, l + sx, by, l + sx, hy, l + hx, hy, rect.exactCenterX(), t,
            r - hx, hy, r - sx, hy, r - sx, by, r, by, r, b, l, b)
    }

    /** Down arrow callout: the box down to the first value; head edges at the second, the head from the third down, the shaft's edges at the fourth. */
    @JvmStatic
    fun shape80(note: ActionNode, rect: Rect): Any? {
        val l = rect.left.toFloat(); val t = rect.top.toFloat(); val r = rect.right.toFloat(); val b = rect.bottom.toFloat()
        val w = rect.width(); val h = rect.height()
        val by = t + h * adj(note, 0, 2 / 3f); val hx = w * adj(note, 1, 0.25f)
        val hy = t + h * adj(note, 2, 5 / 6f); val sx = w * adj(note, 3, 0.375f)
        return poly(l, t, r, t, r, by, r - sx, by, r - sx, hy, r - hx, hy, rect.exactCenterX(), b,
            l + hx, hy, l + sx, hy, l + sx, by, l, by)
    }

    /** Left-right arrow callout: the box the first value in from each side; head edges at the second, the tips the third deep, the shafts' edges at the fourth. */
    @JvmStatic
    fun shape81(note: ActionNode, rect: Rect): Any? {
        val l = rect.left.toFloat(); val t = rect.top.toFloat(); val r = rect.right.toFloat(); val b = rect.bottom.toFloat()
        val w = rect.width(); val h = rect.height()
        val bx = w * adj(note, 0, 0.25f); val hy = h * adj(note, 1, 0.25f)
        val hx = w * adj(note, 2, 0.125f); val sy = h * adj(note, 3, 0.375f)
        val cy = rect.exactCenterY()
        return poly(l + bx, t, r - bx, t, r - bx, t + sy, r - hx, t + sy, r - hx, t + hy, r, cy,
            r - hx, b - hy, r - hx, b - sy, r - bx, b - sy, r - bx, b, l + bx, b, l + bx, b - sy,
            l + hx, b - sy, l + hx, b - hy, l, cy, l + hx, t + hy, l + hx, t + sy, l + bx, t + sy)
    }

    /** Quad arrow callout: the box the first value in from each side; head edges at the second, the tips the third deep, the shafts' edges at the fourth. */
    @JvmStatic
    fun shape83(note: ActionNode, rect: Rect): Any? =
        quad(rect, adj(note, 1, 0.375f), adj(note, 3, 0.4375f), adj(note, 2, 0.125f), adj(note, 0, 0.25f))

    /** Left-up arrow: the arms' centre lines at the second value (across and down), the heads the third deep, the shafts the first of the heads' width. */
    @JvmStatic
    fun shape89(note: ActionNode, rect: Rect): Any? {
        val l = rect.left.toFloat(); val t = rect.top.toFloat()
        val w = rect.width(); val h = rect.height()
        val c = adj(note, 1, 0.875f)
        val cx = l + w * c; val cy = t + h * c
        val hw = w * (1 - c); val hh = h * (1 - c)
        val sw = hw * adj(note, 0, 0.45f); val sh = hh * adj(note, 0, 0.45f)
        val dx = w * adj(note, 2, 0.3f); val dy = h * adj(note, 2, 0.3f)
        return poly(l, cy, l + dx, cy - hh, l + dx, cy - sh, cx - sw, cy - sh, cx - sw, t + dy, cx - hw, t + dy,
            cx, t, cx + hw, t + dy, cx + sw, t + dy, cx + sw, cy + sh, l + dx, cy + sh, l + dx, cy + hh)
    }

    /** Bent arrow: up from the bottom left, round the corner, right to a head from the first value across; the shaft's edges at the second value and at half the height less it. */
    @JvmStatic
    fun shape91(note: ActionNode, rect: Rect): Any? {
        val l = rect.left.toFloat(); val t = rect.top.toFloat(); val r = rect.right.toFloat(); val b = rect.bottom.toFloat()
        val h = rect.height()
        val hx = l + rect.width() * adj(note, 0, 0.7f)
        val s = adj(note, 1, 0.125f)
        val top = t + h * s
        val bottom = t + h * (0.5f - s)
        val th = bottom - top
        path.moveTo(l, b)
        path.lineTo(l, top + th)
        path.quadTo(l, top, l + th, top)
        path.lineTo(hx, top)
        path.lineTo(hx, t)
        path.lineTo(r, t + h * 0.25f)
        path.lineTo(hx, t + h * 0.5f)
        path.lineTo(hx, bottom)
        path.lineTo(l + th, bottom)
        path.lineTo(l + th, b)
        path.close()
        return path
    }

    /** Striped right arrow: two stripes at the left, then a right arrow (head from the first value across, shaft's top edge at the second down). */
    @JvmStatic
    fun shape93(note: ActionNode, rect: Rect): Any? {
        val l = rect.left.toFloat(); val t = rect.top.toFloat(); val r = rect.right.toFloat(); val b = rect.bottom.toFloat()
        val s = rect.width() / 32f
        val x = l + rect.width() * adj(note, 0, 0.75f)
        val dy = rect.height() * adj(note, 1, 0.25f)
        path.addRect(l, t + dy, l + s, b - dy, Path.Direction.CW)
        path.addRect(l + 2 * s, t + dy, l + 4 * s, b - dy, Path.Direction.CW)
        path.moveTo(l + 5 * s, t + dy)
        path.lineTo(x, t + dy)
        path.lineTo(x, t)
        path.lineTo(r, rect.exactCenterY())
        path.lineTo(x, b)
        path.lineTo(x, b - dy)
        path.lineTo(l + 5 * s, b - dy)
        path.close()
        return path
    }

    /** Notched right arrow: a right arrow whose shaft end has a notch as steep as the head. */
    @JvmStatic
    fun shape94(note: ActionNode, rect: Rect): Any? {
        val l = rect.left.toFloat(); val t = rect.top.toFloat(); val r = rect.right.toFloat(); val b = rect.bottom.toFloat()
        val x = l + rect.width() * adj(note, 0, 0.75f)
        val dy = rect.height() * adj(note, 1, 0.25f)
        val cy = rect.exactCenterY()
        val notch = if (cy > t) (cy - t - dy) * (r - x) / (cy - t) else 0f
        return poly(l, t + dy, x, t + dy, x, t, r, cy, x, b, x, b - dy, l, b - dy, l + notch, cy)
    }
}
