package t7;

import u7.SwfTagBase;

/** The EMF DeleteObject (40) record type. */
public class ColorTransformTag extends SwfTagBase {
    public ColorTransformTag() {
        super(40);
    }
}
