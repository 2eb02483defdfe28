package Y6;

/** A cell range of a sheet: rows {@code a} to {@code c}, columns {@code b} to {@code d} (the spreadsheet model is not in the tree). */
public final class a_2 {
    public int a;
    public int b;
    public int c;
    public int d;
}
