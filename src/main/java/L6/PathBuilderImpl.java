/*
 * Forwards each PathBuilder call straight to one android.graphics.Path, which a ShapeCache built
 * from this builder takes as its own.
 */
package L6;

import android.graphics.Path;

/** A path builder over android.graphics.Path. */
public class PathBuilderImpl implements PathShape.PathBuilder {
    /**
     * Shared by reference with ShapeCache, so figures added after that cache is made still appear
     * in its path.
     */
    public final Path path = new Path();

    @Override
    public void moveTo(float x, float y) {
        path.moveTo(x, y);
    }

    @Override
    public void lineTo(float x, float y) {
        path.lineTo(x, y);
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        path.quadTo(x1, y1, x2, y2);
    }

    @Override
    public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        path.cubicTo(x1, y1, x2, y2, x3, y3);
    }
}
