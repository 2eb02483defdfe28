package app.layout;

import app.timeline.LayoutBox;

/**
 * A table cell's layout box (type 11): a row group's cells follow one another as its children.
 * Holds the cell's background and border colours.
 */
public class ChainedCell extends LayoutBox {

    public int backgroundColor;
    public int topColor;
    public int rightColor;
    public int leftColor;
    public int bottomColor;
    /** Which of the cell's four borders are drawn dashed. */
    public boolean dashTop;
    public boolean dashRight;
    public boolean dashLeft;
    public boolean dashBottom;
    /** A cell covered by a merged neighbour is skipped when drawn, unless forced. */
    public boolean skipped;
    public boolean forced;

    /** Whether the cell is the last of its row. */
    public boolean isEndSegment() {
        return nextBox == null;
    }

    @Override
    public short getType() {
        return 11;
    }

    // Table layout (NativeAdSlot): the cell's column, whether it starts or continues a vertical merge
    // (wrapped: its height is settled with the row) or is held at its height (fixed), and the
    // cell style fields it copies from the table attributes.
    public short index;
    public boolean wrapped, fixed;
    public int marginEnd, marginStart, paddingStart, paddingEnd, borderStart, borderEnd, gapStart, gapEnd;
}
