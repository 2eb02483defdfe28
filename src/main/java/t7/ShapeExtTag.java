package t7;

import u7.SwfTagBase;

/** The EMF PolyBezier16 (85): bounds and points record type. */
public class ShapeExtTag extends SwfTagBase {
    public ShapeExtTag(int id, com.google.android.spw.java.awt.Rectangle bounds, int count, android.graphics.Point[] points) {
        super(id);
    }
}
