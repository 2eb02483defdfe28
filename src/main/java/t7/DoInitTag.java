package t7;

import u7.SwfTagBase;

/** The EMF AngleArc (41) record type. */
public class DoInitTag extends SwfTagBase {
    public DoInitTag() {
        super(41);
    }
}
