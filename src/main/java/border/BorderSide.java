package border;

/** One side of a border: its colour, width, line style and whether it is dashed. */
public class BorderSide {
    public int color;
    public int width;
    public short lineStyle;
    public boolean dashed;

    public int getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }

    public short getLineStyle() {
        return lineStyle;
    }

    public boolean isDashed() {
        return dashed;
    }

    /** The line a border is stroked with: this side, by its colour and width. */
    public BorderSide getStroke() {
        return this;
    }

    /** The fill a border line is drawn with: this side, by its colour. */
    public BorderSide getFill() {
        return this;
    }
}
