package f7;

/**
 * The drawn size of a cell range (the spreadsheet model is not in the tree): {@code width} and
 * {@code height}, whether the cell sits in the frozen rows ({@code inFrozenRows}) or columns
 * ({@code inFrozenColumns}), and the width ({@code offsetWidth}) and height ({@code offsetHeight})
 * lying before the view's origin.
 */
public final class CellRangeSize {
    public float width;
    public float height;
    public boolean inFrozenRows;
    public boolean inFrozenColumns;
    public float offsetWidth;
    public float offsetHeight;
}
