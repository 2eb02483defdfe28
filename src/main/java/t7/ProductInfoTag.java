package t7;

import u7.SwfTagBase;

/** The EMF CreateDIBPatternBrushPt (94) record type. */
public class ProductInfoTag extends SwfTagBase {
    public ProductInfoTag() {
        super(94);
    }
}
