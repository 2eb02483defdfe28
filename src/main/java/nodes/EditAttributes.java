package nodes;

/** A text run's editing state on a page: the active index, scroll, position and measuring flags. */
public class EditAttributes {
    public int activeIndex = -1;
    public int scrollOffset;
    public long position;
    public long basePosition;
    public boolean modified;
    public boolean editing;
    public boolean composing;
    public int anchor = Integer.MIN_VALUE;
    public float cachedScale = -1.0F;
    public boolean needsMeasure;
}
