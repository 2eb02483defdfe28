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

    @Override
    public short getType() {
        return 11;
    }
}
