package t7;

import u7.SwfTagBase;

/** The EMF PolylineTo16 (89): bounds and points record type. */
public class MacroTag extends SwfTagBase {
    public MacroTag(int id, com.google.android.spw.java.awt.Rectangle bounds, int count, android.graphics.Point[] points) {
        super(id);
    }
}
