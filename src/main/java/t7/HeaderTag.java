package t7;

import u7.SwfTagBase;

/** The EMF ModifyWorldTransform (36) record type. */
public class HeaderTag extends SwfTagBase {
    public HeaderTag() {
        super(36);
    }
}
