package border;

/** The four sides of a border around a paragraph, cell or table. */
public class CellStyle {
    public BorderSide left;
    public BorderSide top;
    public BorderSide right;
    public BorderSide bottom;

    public BorderSide getTopBorder() {
        return top;
    }

    public BorderSide getBottomBorder() {
        return bottom;
    }

    public BorderSide getLeftBorder() {
        return left;
    }

    public BorderSide getRightBorder() {
        return right;
    }
}
