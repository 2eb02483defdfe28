package t7;

import u7.SwfTagBase;

/** The EMF FillPath (62) record type. */
public class EnableDebugTag extends SwfTagBase {
    public EnableDebugTag() {
        super(62);
    }
}
