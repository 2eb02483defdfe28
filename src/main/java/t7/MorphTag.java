package t7;

import u7.SwfTagBase;

/** The EMF PolylineTo (6): bounds and points record type. */
public class MorphTag extends SwfTagBase {
    public MorphTag(int id, com.google.android.spw.java.awt.Rectangle bounds, int count, android.graphics.Point[] points) {
        super(id);
    }
}
