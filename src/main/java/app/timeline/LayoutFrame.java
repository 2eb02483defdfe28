package app.timeline;

/** Resolved character style of a run while a line is laid out, with the line's span state. */
public final class LayoutFrame {
    public int spanStart;
    public int spanCount;
    public int spanEnd;
    public boolean spanFlag;
    public boolean anchorFlag;
    public boolean wrapFlag;
    public int lineIndex;
    public float ratio;
    public boolean visible;
    public int gravity;
    public int color;
    public int spacing;
    public boolean flag4;
    public boolean flag5;
    public boolean flag6;
    public boolean flag7;
    public boolean flag17;
    public boolean flag19;
    public boolean flag20;
    public short offset;
    public int fontFamily;
    public byte maxLines;
    public byte limit;
    public int inset;
    public int maxWidth;
    public int maxHeight;
    public float textSize;
    public int opacity;
    public int align;
}
