package app.timeline;

/** Page geometry of a section, in pixels. */
public final class FrameMetrics {
    public byte verticalAlign;
    public byte fontWeight;
    public int x;
    public int y;
    public int width;
    public int height;
    public int marginLeft;
    public int marginRight;
    public int marginTop;
    public int marginBottom;
    public int topInset;
    public int minHeight;
    public int fontId;
    public int colorIndex;
    public float gridUnit;


    public void reset() {
        verticalAlign = 0;
        fontWeight = 0;
        x = 0;
        y = 0;
        width = 0;
        height = 0;
        marginLeft = 0;
        marginRight = 0;
        marginTop = 0;
        marginBottom = 0;
        topInset = 0;
        minHeight = 0;
        fontId = -1;
        colorIndex = -1;
        gridUnit = -1;
    }

    // Names the object placement (ConstantSupplier.applyPosition) reads.
    public int baseOffset, gap, innerHeight;

    /** The span a child is placed in (ConstantSupplier2.layoutChild): its start and end, the trailing inset, the whole and the inner insets. */
    public int start, end, trailing, total, innerTrail, innerStart;
}
