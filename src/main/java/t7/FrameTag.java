package t7;

import u7.SwfTagBase;

/** The EMF SetViewportOrgEx (12) record type. */
public class FrameTag extends SwfTagBase {
    public FrameTag() {
        super(12);
    }
}
