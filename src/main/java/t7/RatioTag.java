package t7;

import u7.SwfTagBase;

/** The EMF ExtFloodFill (53) record type. */
public class RatioTag extends SwfTagBase {
    public RatioTag() {
        super(53);
    }
}
