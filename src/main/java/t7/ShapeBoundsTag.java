package t7;

import u7.SwfTagBase;

/** The EMF CreateBrushIndirect (39) record type. */
public class ShapeBoundsTag extends SwfTagBase {
    public ShapeBoundsTag() {
        super(39);
    }
}
