package app.effect;

/** How much of a picture is cut off at each side, as fractions of its width and height. */
public final class CropInsets {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }
}
