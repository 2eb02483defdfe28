package t7;

import u7.SwfTagBase;

/** The EMF CreatePen (38) record type. */
public class JpegTag extends SwfTagBase {
    public JpegTag() {
        super(38);
    }
}
