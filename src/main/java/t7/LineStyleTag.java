package t7;

import u7.SwfTagBase;

/** The EMF Polyline (4): bounds and points record type. */
public class LineStyleTag extends SwfTagBase {
    public LineStyleTag(int id, com.google.android.spw.java.awt.Rectangle bounds, int count, android.graphics.Point[] points) {
        super(id);
    }
}
