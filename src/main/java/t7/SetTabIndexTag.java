package t7;

import u7.SwfTagBase;

/** The EMF StrokePath (64) record type. */
public class SetTabIndexTag extends SwfTagBase {
    public SetTabIndexTag() {
        super(64);
    }
}
