package t7;

import u7.SwfTagBase;

/** The EMF PolyBezier (2): bounds and points record type. */
public class ShapeTag extends SwfTagBase {
    public ShapeTag(int id, com.google.android.spw.java.awt.Rectangle bounds, int count, android.graphics.Point[] points) {
        super(id);
    }
}
