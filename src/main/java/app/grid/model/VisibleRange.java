package app.grid.model;

/**
 * The rows a spreadsheet view shows: the first row (from 0), its shown height and whether it is
 * cut off at the top, and the height of a row in sheet units.
 */
public final class VisibleRange {
    public int firstRow;
    public float firstRowHeight;
    public boolean firstRowPartial;
    public double rowHeight;
}
