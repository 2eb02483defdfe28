package t7;

import u7.SwfTagBase;

/** The EMF PolyPolyline16 (90): bounds, point counts and points record type. */
public class MorphOptsTag extends SwfTagBase {
    public MorphOptsTag(int id, com.google.android.spw.java.awt.Rectangle bounds, int[] counts, android.graphics.Point[][] points) {
        super(id);
    }
}
