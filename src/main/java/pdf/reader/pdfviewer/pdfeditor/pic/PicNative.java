package pdf.reader.pdfviewer.pdfeditor.pic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.List;

/**
 * Stand-in for the app's native picture library, which is not part of the build. The perspective
 * crop is done with Android's own graphics: the quadrilateral through the four points (top-left,
 * top-right, bottom-left, bottom-right) is mapped onto a rectangle as wide as the mean of its top
 * and bottom edges and as tall as the mean of its left and right edges.
 */
public final class PicNative {
    private PicNative() {
    }

    /** For each path, whether a file stands there (the scan drops entries whose file is gone). */
    public static boolean[] a(String[] paths) {
        boolean[] exists = new boolean[paths.length];
        for (int i = 0; i < paths.length; i++) {
            exists[i] = paths[i] != null && new java.io.File(paths[i]).exists();
        }
        return exists;
    }

    public static Bitmap cropBitmap(Bitmap source, List<Point> points) {
        if (points == null || points.size() < 4) {
            throw new IllegalArgumentException("four points are needed");
        }
        Point topLeft = points.get(0);
        Point topRight = points.get(1);
        Point bottomLeft = points.get(2);
        Point bottomRight = points.get(3);
        int width = (int) ((distance(topLeft, topRight) + distance(bottomLeft, bottomRight)) / 2.0);
        int height = (int) ((distance(topLeft, bottomLeft) + distance(topRight, bottomRight)) / 2.0);
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("the points bound no area");
        }
        float[] src = {
                topLeft.x, topLeft.y, topRight.x, topRight.y,
                bottomRight.x, bottomRight.y, bottomLeft.x, bottomLeft.y
        };
        float[] dst = {0f, 0f, width, 0f, width, height, 0f, height};
        Matrix matrix = new Matrix();
        if (!matrix.setPolyToPoly(src, 0, dst, 0, 4)) {
            throw new IllegalArgumentException("the points give no perspective mapping");
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(output).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return output;
    }

    private static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }
}
