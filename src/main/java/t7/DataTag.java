package t7;

import u7.SwfTagBase;

/** The EMF GradientFill (118) record type. */
public class DataTag extends SwfTagBase {
    public DataTag() {
        super(118);
    }
}
