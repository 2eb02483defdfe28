package t7;

import u7.SwfTagBase;

/** The EMF ScaleViewportExtEx (31) record type. */
public class BitmapTag extends SwfTagBase {
    public BitmapTag() {
        super(31);
    }
}
