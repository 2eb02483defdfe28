package t7;

import u7.SwfTagBase;

/** The EMF SetBkMode (18) record type. */
public class ExportTag extends SwfTagBase {
    public ExportTag() {
        super(18);
    }
}
