package t7;

import u7.SwfTagBase;

/** The EMF PolyPolyline (7): bounds, point counts and points record type. */
public class TextTag extends SwfTagBase {
    public TextTag(int id, com.google.android.spw.java.awt.Rectangle bounds, int[] counts, android.graphics.Point[][] points) {
        super(id);
    }
}
