package t7;

import u7.SwfTagBase;

/** The EMF ScaleWindowExtEx (32) record type. */
public class BitmapAlphaTag extends SwfTagBase {
    public BitmapAlphaTag() {
        super(32);
    }
}
