package t7;

import u7.SwfTagBase;

/** The EMF PolyPolygon (8): bounds, point counts and points record type. */
public class ButtonTag extends SwfTagBase {
    public ButtonTag(int id, com.google.android.spw.java.awt.Rectangle bounds, int[] counts, android.graphics.Point[][] points) {
        super(id);
    }
}
