package t7;

import u7.SwfTagBase;

/** The EMF SetPixelV (15) record type. */
public class PlaceTag extends SwfTagBase {
    public PlaceTag() {
        super(15);
    }
}
