package app.timeline;

/** Column and margin settings read from a section's attributes. */
public final class TextStyle implements Cloneable {
    public int mode;
    public int primaryCount;
    public int secondaryCount;
    public int variant;
    public int spacing;
    public int fontId;
    public int marginLeft;
    public int marginTop;
    public int marginBottom;
    public int marginRight;
    public boolean flag12310;
    public boolean flag12311;
    public boolean flag12312;
    public boolean flag12313;

    // Table layout (NativeAdSlot): a nested table's settings start as a copy of its parent's.
    public boolean nested;
    public int marginEnd, marginStart, paddingStart, paddingEnd, borderStart, borderEnd, gapStart, gapEnd;

    @Override
    public TextStyle clone() {
        try {
            return (TextStyle) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
