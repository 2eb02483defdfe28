package L6;

import android.graphics.Path;

/** A shape made from a built path ({@code shared}: the shape last kept for reuse, if any). */
public class ShapeCache implements PathShape {
    public static Object shared;

    public final Path path;

    public ShapeCache(PathShape.PathBuilder builder) {
        path = builder instanceof PathBuilderImpl ? ((PathBuilderImpl) builder).path : new Path();
    }
}
