package app.timeline;

/** Placement of a drawn object on its page. */
public final class ViewBounds {
    public int left;
    public int top;
    public int paddingStart;
    public byte scaleType;
    public float ratio;
    public int width;
    public int height;
    public float offsetX;
    public float offsetY;
    public byte rotation;
    public int lineIndex;
    public byte spanIndex;
    public int spanLeft;
    public int spanRight;
    public int tag;
    public int extra;
    public int frameIndex;
    public int layer;
    public boolean visible;

    // The line settings a text line is aligned by (TextRun.align).
    public byte alignment;
    public int listIndex = -1;
    public int outlineIndex = -1;
    public byte widthMode;
    public float widthValue;
    public int rowAlign;
}
