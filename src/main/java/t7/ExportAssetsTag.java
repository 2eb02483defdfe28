package t7;

import u7.SwfTagBase;

/** The EMF BeginPath (59) record type. */
public class ExportAssetsTag extends SwfTagBase {
    public ExportAssetsTag(int id) {
        super(id);
    }
}
