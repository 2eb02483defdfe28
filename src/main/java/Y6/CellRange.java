package Y6;

/** A cell range of a sheet: rows {@code firstRow} to {@code lastRow}, columns {@code firstColumn} to {@code lastColumn} (the spreadsheet model is not in the tree). */
public final class CellRange {
    public int firstRow;
    public int firstColumn;
    public int lastRow;
    public int lastColumn;
}
