package t7;

import u7.SwfTagBase;

/** The EMF SetMapMode (17) record type. */
public class ShowTag extends SwfTagBase {
    public ShowTag() {
        super(17);
    }
}
