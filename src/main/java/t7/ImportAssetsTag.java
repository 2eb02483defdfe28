package t7;

import u7.SwfTagBase;

/** The EMF EndPath (60) record type. */
public class ImportAssetsTag extends SwfTagBase {
    public ImportAssetsTag(int id) {
        super(id);
    }
}
