package t7;

import u7.SwfTagBase;

/** The EMF Polyline16 (87): bounds and points record type. */
public class SoundInfoTag extends SwfTagBase {
    public SoundInfoTag(int id, com.google.android.spw.java.awt.Rectangle bounds, int count, android.graphics.Point[] points) {
        super(id);
    }
}
