package app.style;

/** Fill rectangle of a gradient, as fractions of the shape's box. */
public class GradientSpec {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public void setLeft(float left) {
        this.left = left;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }
}
