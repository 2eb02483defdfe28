package app.format;

/** One side of a cell's border: its line style. */
public final class BorderStyle {
    public short style;
}
