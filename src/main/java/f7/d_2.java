package f7;

/**
 * The drawn size of a cell range (the spreadsheet model is not in the tree): width {@code a} and
 * height {@code b}, whether the cell sits in the frozen rows ({@code c}) or columns ({@code d}),
 * and the width ({@code e}) and height ({@code f}) lying before the view's origin.
 */
public final class d_2 {
    public float a;
    public float b;
    public boolean c;
    public boolean d;
    public float e;
    public float f;
}
