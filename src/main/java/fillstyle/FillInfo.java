package fillstyle;

import android.graphics.Paint;

import app.shape.PictureShape;
import app.shape.ShapeSize;

/**
 * A shape's fill as the slide drawer reads it: how it is laid (mode) and its transform (alpha, gradient
 * angle). A picture is drawn under it as its overlay shape: its size is the mode's, its paint has its alpha.
 */
public class FillInfo implements PictureShape {
    public FillMode mode = new FillMode(0, 0, 0);
    public Transform transform = new Transform(255, 0);

    public record Transform(int alpha, double angle) {
    }

    public FillMode mode() {
        return mode;
    }

    public Transform transform() {
        return transform;
    }

    @Override
    public ShapeSize getSize() {
        ShapeSize size = new ShapeSize();
        size.width = mode.widthMode();
        size.height = mode.heightMode();
        return size;
    }

    @Override
    public Paint getFill() {
        Paint paint = new Paint();
        paint.setAlpha(transform.alpha());
        return paint;
    }
}
