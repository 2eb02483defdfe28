package t7;

import u7.SwfTagBase;

/** The EMF BitBlt (76) record type. */
public class ImageSourceTag extends SwfTagBase {
    public ImageSourceTag() {
        super(76);
    }
}
