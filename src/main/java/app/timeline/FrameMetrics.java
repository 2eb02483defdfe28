package app.timeline;

/** Page geometry of a section, in pixels. */
public final class FrameMetrics {
    public byte fontStyle;
    public byte fontWeight;
    public int x;
    public int y;
    public int width;
    public int height;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;
    public int minWidth;
    public int minHeight;
    public int fontId;
    public int colorIndex;
    public float lineSpacing;

    public void reset() {
        fontStyle = 0;
        fontWeight = 0;
        x = 0;
        y = 0;
        width = 0;
        height = 0;
        paddingLeft = 0;
        paddingRight = 0;
        paddingTop = 0;
        paddingBottom = 0;
        minWidth = 0;
        minHeight = 0;
        fontId = -1;
        colorIndex = -1;
        lineSpacing = -1;
    }
}
