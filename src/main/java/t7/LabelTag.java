package t7;

import u7.SwfTagBase;

/** The EMF RestoreDC (34) record type. */
public class LabelTag extends SwfTagBase {
    public LabelTag() {
        super(34);
    }
}
