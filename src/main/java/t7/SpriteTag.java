package t7;

import u7.SwfTagBase;

/** The EMF SetViewportExtEx (11) record type. */
public class SpriteTag extends SwfTagBase {
    public SpriteTag() {
        super(11);
    }
}
