package t7;

import u7.SwfTagBase;

/** The EMF Chord (46): box, start and end points record type. */
public class PlaceObjectTag extends SwfTagBase {
    public PlaceObjectTag(int id, com.google.android.spw.java.awt.Rectangle bounds, android.graphics.Point start, android.graphics.Point end) {
        super(id);
    }
}
