package t7;

import u7.SwfTagBase;

/** The EMF ExtCreatePen (95) record type. */
public class EndDoTag extends SwfTagBase {
    public EndDoTag() {
        super(95);
    }
}
