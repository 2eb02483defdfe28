package t7;

import u7.SwfTagBase;

/** The EMF StretchDIBits (81) record type. */
public class CsmTextTag extends SwfTagBase {
    public CsmTextTag() {
        super(81);
    }
}
