package t7;

import u7.SwfTagBase;

/** The EMF SetWindowOrgEx (10) record type. */
public class ClipTag extends SwfTagBase {
    public ClipTag() {
        super(10);
    }
}
