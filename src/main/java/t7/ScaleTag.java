package t7;

import u7.SwfTagBase;

/** The EMF ResizePalette (51) record type. */
public class ScaleTag extends SwfTagBase {
    public ScaleTag() {
        super(51);
    }
}
