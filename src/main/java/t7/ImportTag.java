package t7;

import u7.SwfTagBase;

/** The EMF SetPolyFillMode (19) record type. */
public class ImportTag extends SwfTagBase {
    public ImportTag() {
        super(19);
    }
}
