package t7;

import u7.SwfTagBase;

/** The EMF PolyBezierTo16 (88): bounds and points record type. */
public class DefineSpriteTag extends SwfTagBase {
    public DefineSpriteTag(int id, com.google.android.spw.java.awt.Rectangle bounds, int count, android.graphics.Point[] points, int kind) {
        super(id);
    }
}
