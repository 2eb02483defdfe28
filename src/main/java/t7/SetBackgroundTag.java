package t7;

import u7.SwfTagBase;

/** The EMF Pie (47): box, start and end points record type. */
public class SetBackgroundTag extends SwfTagBase {
    public SetBackgroundTag(int id, com.google.android.spw.java.awt.Rectangle bounds, android.graphics.Point start, android.graphics.Point end) {
        super(id);
    }
}
