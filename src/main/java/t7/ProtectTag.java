package t7;

import u7.SwfTagBase;

/** The EMF SetROP2 (20) record type. */
public class ProtectTag extends SwfTagBase {
    public ProtectTag() {
        super(20);
    }
}
