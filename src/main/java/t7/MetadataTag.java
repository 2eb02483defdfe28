package t7;

import u7.SwfTagBase;

/** The EMF of each kind {2: SetTextColor (24), 0: ExcludeClipRect (29), 1: LineTo (54)} record type. */
public class MetadataTag extends SwfTagBase {
    public MetadataTag(int kind) {
        super(kind == 2 ? 24 : kind == 0 ? 29 : 54);
    }
}
