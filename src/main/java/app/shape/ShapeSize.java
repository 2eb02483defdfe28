package app.shape;

/** A shape's size; -1 or -2 on both sides marks a shape sized to its content. */
public final class ShapeSize {
    public int width;
    public int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
