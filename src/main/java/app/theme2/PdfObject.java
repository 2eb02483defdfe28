/*
 * Mirrors each drawing call on the underlying Path into a growing float list, so that toFloatArray
 * can hand back the outline once the shape is built. Relative calls are resolved against lastX and
 * lastY: add updates them from each entry's final point, and keepClose sets them back to the
 * subpath's start. Oval, arc and rounded-rectangle shapes reach the list through keepArc, which
 * splits a sweep into cubic pieces of at most a quarter turn. The nested flag keeps a shape
 * recorded once when the superclass's own call re-enters an overridden shape method. reset and
 * rewind clear the list together with the path.
 */
package app.theme2;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * A path that also keeps its outline as entries [code, valueCount, value...], so that a recording
 * canvas can write it into a PDF. Shapes (rectangles, ovals, arcs, rounded rectangles) are kept as
 * moves, lines, curves and closes. The codes are those whose engine verbs
 * TextGlyphOp.toNativeFontIndex gives: 2 move (0), 0 line (1), 9 quad (2), 6 cubic (3), 4 close (4).
 */
public class PdfObject extends Path {
    public static final int MOVE = 2;
    public static final int LINE = 0;
    public static final int QUAD = 9;
    public static final int CUBIC = 6;
    public static final int CLOSE = 4;

    /**
     * Starts with room for 32 floats; size counts the floats in use, not the entries.
     */
    private float[] entries = new float[32];
    private int size;
    /**
     * The current point is the last two values of the latest entry that has at least two, or the
     * subpath start after a close. rMoveTo and rLineTo add their offsets to it.
     */
    private float lastX;
    private float lastY;
    /**
     * Where the current subpath began, set by each move, so that a close can put the current point
     * back there.
     */
    private float startX;
    private float startY;
    /** Set while a RectF form hands on to its float form, so the shape is kept once. */
    private boolean nested;

    public PdfObject() {
        super();
    }

    /** The outline's entries. */
    public float[] toFloatArray() {
        // Copies only the used part, so the array holds exactly size floats and later drawing does
        // not change it.
        float[] copy = new float[size];
        System.arraycopy(entries, 0, copy, 0, size);
        return copy;
    }

    private void add(int code, float... values) {
        // Each entry needs two header floats plus its values. Growth takes the larger of double
        // the capacity and the exact need, e.g. 30 of 32 used plus a cubic (2 + 6) grows to 64.
        if (size + values.length + 2 > entries.length) {
            float[] grown = new float[Math.max(entries.length * 2, size + values.length + 2)];
            System.arraycopy(entries, 0, grown, 0, size);
            entries = grown;
        }
        entries[size++] = code;
        entries[size++] = values.length;
        for (float v : values) {
            entries[size++] = v;
        }
        if (values.length >= 2) {
            lastX = values[values.length - 2];
            lastY = values[values.length - 1];
        }
    }

    private void keepMove(float x, float y) {
        add(MOVE, x, y);
        startX = x;
        startY = y;
    }

    private void keepClose() {
        add(CLOSE);
        lastX = startX;
        lastY = startY;
    }

    /** Keeps an arc of the oval as cubic curves, starting with a move or a line to its start. */
    private void keepArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle, boolean move) {
        // Centre and radii come from the bounds. Angles start at the positive x axis, so with y
        // growing downward 0 degrees is the right-hand point and 90 is the bottom.
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        float rx = (right - left) / 2f;
        float ry = (bottom - top) / 2f;
        double start = Math.toRadians(startAngle);
        float x0 = cx + (float) (rx * Math.cos(start));
        float y0 = cy + (float) (ry * Math.sin(start));
        if (move) {
            keepMove(x0, y0);
        } else {
            add(LINE, x0, y0);
        }
        // Splits the sweep into pieces of at most 90 degrees: a 200-degree sweep gives 3 pieces of
        // about 66.7, and a zero sweep still gives one piece that collapses to the start point.
        int segments = Math.max(1, (int) Math.ceil(Math.abs(sweepAngle) / 90f));
        double step = Math.toRadians(sweepAngle) / segments;
        // The tangent length for a circular arc of angle step, as a fraction of the radius: for a
        // 90-degree piece k = 4/3 × tan(22.5°) ≈ 0.5523.
        double k = 4.0 / 3.0 * Math.tan(step / 4);
        double a = start;
        for (int i = 0; i < segments; i++) {
            double b = a + step;
            double cosA = Math.cos(a);
            double sinA = Math.sin(a);
            double cosB = Math.cos(b);
            double sinB = Math.sin(b);
            // Control points lie k radii along the tangent at each end. The piece's end point
            // becomes the new current point through add.
            add(CUBIC,
                    (float) (cx + rx * (cosA - k * sinA)), (float) (cy + ry * (sinA + k * cosA)),
                    (float) (cx + rx * (cosB + k * sinB)), (float) (cy + ry * (sinB - k * cosB)),
                    (float) (cx + rx * cosB), (float) (cy + ry * sinB));
            a = b;
        }
    }

    @Override
    public void moveTo(float x, float y) {
        super.moveTo(x, y);
        keepMove(x, y);
    }

    @Override
    public void rMoveTo(float dx, float dy) {
        super.rMoveTo(dx, dy);
        // Resolved against the kept current point, so after a close the move is measured from the
        // previous subpath's start.
        keepMove(lastX + dx, lastY + dy);
    }

    @Override
    public void lineTo(float x, float y) {
        super.lineTo(x, y);
        add(LINE, x, y);
    }

    @Override
    public void rLineTo(float dx, float dy) {
        super.rLineTo(dx, dy);
        add(LINE, lastX + dx, lastY + dy);
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        super.quadTo(x1, y1, x2, y2);
        add(QUAD, x1, y1, x2, y2);
    }

    @Override
    public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        super.cubicTo(x1, y1, x2, y2, x3, y3);
        add(CUBIC, x1, y1, x2, y2, x3, y3);
    }

    @Override
    public void close() {
        super.close();
        keepClose();
    }

    @Override
    public void reset() {
        // Setting size to 0 empties the kept outline together with the path; the array keeps its
        // grown capacity.
        super.reset();
        size = 0;
    }

    @Override
    public void rewind() {
        super.rewind();
        size = 0;
    }

    @Override
    public void addRect(float left, float top, float right, float bottom, Direction dir) {
        super.addRect(left, top, right, bottom, dir);
        // Starts at the top-left corner. Clockwise visits top-right next, counter-clockwise visits
        // bottom-left next, and keepClose ends the subpath.
        keepMove(left, top);
        if (dir == Direction.CW) {
            add(LINE, right, top);
            add(LINE, right, bottom);
            add(LINE, left, bottom);
        } else {
            add(LINE, left, bottom);
            add(LINE, right, bottom);
            add(LINE, right, top);
        }
        keepClose();
    }

    @Override
    public void addRect(RectF rect, Direction dir) {
        addRect(rect.left, rect.top, rect.right, rect.bottom, dir);
    }

    @Override
    public void addOval(float left, float top, float right, float bottom, Direction dir) {
        // Only the outermost call records, because an inner call sees nested already set.
        // Assigning !outer afterwards leaves the flag true when returning to an outer call and
        // false after the outermost one.
        boolean outer = !nested;
        nested = true;
        super.addOval(left, top, right, bottom, dir);
        nested = !outer;
        if (outer) {
            // A full turn from angle 0: +360 gives four clockwise quarter curves in screen
            // coordinates, and -360 gives four counter-clockwise ones.
            keepArc(left, top, right, bottom, 0f, dir == Direction.CW ? 360f : -360f, true);
            keepClose();
        }
    }

    @Override
    public void addOval(RectF oval, Direction dir) {
        addOval(oval.left, oval.top, oval.right, oval.bottom, dir);
    }

    @Override
    public void addCircle(float x, float y, float radius, Direction dir) {
        addOval(x - radius, y - radius, x + radius, y + radius, dir);
    }

    @Override
    public void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        boolean outer = !nested;
        nested = true;
        super.addArc(left, top, right, bottom, startAngle, sweepAngle);
        nested = !outer;
        if (outer) {
            keepArc(left, top, right, bottom, startAngle, sweepAngle, true);
        }
    }

    @Override
    public void addArc(RectF oval, float startAngle, float sweepAngle) {
        addArc(oval.left, oval.top, oval.right, oval.bottom, startAngle, sweepAngle);
    }

    @Override
    public void arcTo(float left, float top, float right, float bottom, float startAngle, float sweepAngle, boolean forceMoveTo) {
        boolean outer = !nested;
        nested = true;
        super.arcTo(left, top, right, bottom, startAngle, sweepAngle, forceMoveTo);
        nested = !outer;
        if (outer) {
            // A move begins the arc when it is forced or when nothing is kept yet; otherwise a
            // line joins the current point to the arc's start.
            keepArc(left, top, right, bottom, startAngle, sweepAngle, forceMoveTo || size == 0);
        }
    }

    @Override
    public void arcTo(RectF oval, float startAngle, float sweepAngle, boolean forceMoveTo) {
        arcTo(oval.left, oval.top, oval.right, oval.bottom, startAngle, sweepAngle, forceMoveTo);
    }

    @Override
    public void arcTo(RectF oval, float startAngle, float sweepAngle) {
        arcTo(oval.left, oval.top, oval.right, oval.bottom, startAngle, sweepAngle, false);
    }

    @Override
    public void addRoundRect(float left, float top, float right, float bottom, float rx, float ry, Direction dir) {
        boolean outer = !nested;
        nested = true;
        super.addRoundRect(left, top, right, bottom, rx, ry, dir);
        nested = !outer;
        if (outer) {
            // Radii larger than half a side are clamped so that corner arcs never overlap: a
            // 10-wide rectangle with rx 8 uses rx 5.
            rx = Math.min(rx, (right - left) / 2f);
            ry = Math.min(ry, (bottom - top) / 2f);
            if (dir == Direction.CW) {
                // Clockwise, the corners run top-right, bottom-right, bottom-left, top-left. Only
                // the first arc moves; the later arcs join by lines, which draw the straight
                // sides.
                keepArc(right - 2 * rx, top, right, top + 2 * ry, 270f, 90f, true);
                keepArc(right - 2 * rx, bottom - 2 * ry, right, bottom, 0f, 90f, false);
                keepArc(left, bottom - 2 * ry, left + 2 * rx, bottom, 90f, 90f, false);
                keepArc(left, top, left + 2 * rx, top + 2 * ry, 180f, 90f, false);
            } else {
                // Counter-clockwise starts at the top point of the top-left corner and goes down
                // the left side first, using negative sweeps.
                keepArc(left, top, left + 2 * rx, top + 2 * ry, 270f, -90f, true);
                keepArc(left, bottom - 2 * ry, left + 2 * rx, bottom, 180f, -90f, false);
                keepArc(right - 2 * rx, bottom - 2 * ry, right, bottom, 90f, -90f, false);
                keepArc(right - 2 * rx, top, right, top + 2 * ry, 0f, -90f, false);
            }
            keepClose();
        }
    }

    @Override
    public void addRoundRect(RectF rect, float rx, float ry, Direction dir) {
        addRoundRect(rect.left, rect.top, rect.right, rect.bottom, rx, ry, dir);
    }
}
