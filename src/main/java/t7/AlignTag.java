package t7;

import u7.SwfTagBase;

/** The EMF RealizePalette (52) / CloseFigure (61), records without data record type. */
public class AlignTag extends SwfTagBase {
    public AlignTag(int id, int kind) {
        super(id);
    }
}
