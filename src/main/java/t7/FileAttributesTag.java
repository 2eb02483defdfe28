package t7;

import u7.SwfTagBase;

/** The EMF StrokeAndFillPath (63) record type. */
public class FileAttributesTag extends SwfTagBase {
    public FileAttributesTag() {
        super(63);
    }
}
