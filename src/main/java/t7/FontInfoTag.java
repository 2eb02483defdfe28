package t7;

import u7.SwfTagBase;

/** The EMF SetTextAlign (22) record type. */
public class FontInfoTag extends SwfTagBase {
    public FontInfoTag() {
        super(22);
    }
}
