package t7;

import u7.SwfTagBase;

/** The EMF PolyPolygon16 (91): bounds, point counts and points record type. */
public class ScriptBundleTag extends SwfTagBase {
    public ScriptBundleTag(int id, com.google.android.spw.java.awt.Rectangle bounds, int[] counts, android.graphics.Point[][] points) {
        super(id);
    }
}
