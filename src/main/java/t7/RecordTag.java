package t7;

import u7.SwfTagBase;

/** The EMF ArcTo (55): box, start and end points record type. */
public class RecordTag extends SwfTagBase {
    public RecordTag(int id, com.google.android.spw.java.awt.Rectangle bounds, android.graphics.Point start, android.graphics.Point end) {
        super(id);
    }
}
