package t7;

import u7.SwfTagBase;

/** The EMF TransparentBlt (116) record type. */
public class BinaryTag extends SwfTagBase {
    public BinaryTag() {
        super(116);
    }
}
