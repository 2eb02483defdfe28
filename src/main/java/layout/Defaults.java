package layout;

import app.timeline.LayoutNode;

/** A table's layout on a page: its first row. */
public class Defaults {
    public LayoutNode firstRow;
}
