package t7;

import u7.SwfTagBase;

/** The EMF Arc (45): box, start and end points record type. */
public class SceneTag extends SwfTagBase {
    public SceneTag(int id, com.google.android.spw.java.awt.Rectangle bounds, android.graphics.Point start, android.graphics.Point end) {
        super(id);
    }
}
