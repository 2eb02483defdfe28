package t7;

import u7.SwfTagBase;

/** The EMF IntersectClipRect (30) record type. */
public class EndTag extends SwfTagBase {
    public EndTag() {
        super(30);
    }
}
