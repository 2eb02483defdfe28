package t7;

import u7.SwfTagBase;

/** The EMF SetStretchBltMode (21) record type. */
public class FontTag extends SwfTagBase {
    public FontTag() {
        super(21);
    }
}
