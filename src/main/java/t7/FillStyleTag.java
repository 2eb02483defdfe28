package t7;

import u7.SwfTagBase;

/** The EMF Polygon (3) / PolyBezierTo (5): bounds and points record type. */
public class FillStyleTag extends SwfTagBase {
    public FillStyleTag(int id, com.google.android.spw.java.awt.Rectangle bounds, int count, android.graphics.Point[] points, int kind) {
        super(id);
    }
}
