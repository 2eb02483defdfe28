package app.layout;

import app.style.ViewContext;
import app.timeline.LayoutBox;

/** A table cell's layout box (type 11): a row group's cells follow one another as its children. */
public class ChainedCell extends LayoutBox {

    public ChainedCell(ViewContext context) {
        super(context);
    }

    @Override
    public short getType() {
        return 11;
    }
}
