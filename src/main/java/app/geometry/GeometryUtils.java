/*
 * Computes the straight-line distance between two integer points.
 */
package app.geometry;

import android.graphics.Point;

/**
 * Plane geometry helpers.
 */
public final class GeometryUtils {
    private GeometryUtils() {
    }

    /**
     * Gives the same result for (a, b) as for (b, a).
     */
    public static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }
}
