package t7;

import u7.SwfTagBase;

/** The EMF AlphaBlend (114) record type. */
public class ColorMapTag extends SwfTagBase {
    public ColorMapTag() {
        super(114);
    }
}
