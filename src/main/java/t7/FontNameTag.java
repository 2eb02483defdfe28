package t7;

import u7.SwfTagBase;

/** The EMF SetArcDirection (57) record type. */
public class FontNameTag extends SwfTagBase {
    public FontNameTag() {
        super(57);
    }
}
