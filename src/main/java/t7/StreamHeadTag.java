package t7;

import u7.SwfTagBase;

/** The EMF Polygon16 (86): bounds and points record type. */
public class StreamHeadTag extends SwfTagBase {
    public StreamHeadTag(int id, com.google.android.spw.java.awt.Rectangle bounds, int count, android.graphics.Point[] points, int kind) {
        super(id);
    }
}
