package t7;

import u7.SwfTagBase;

/** The EMF OffsetClipRgn (26) record type. */
public class NameTag extends SwfTagBase {
    public NameTag() {
        super(26);
    }
}
