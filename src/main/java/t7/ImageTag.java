package t7;

import u7.SwfTagBase;

/** The EMF SelectObject (37) record type. */
public class ImageTag extends SwfTagBase {
    public ImageTag() {
        super(37);
    }
}
