package app.shape;

import android.graphics.Paint;

/** A shape drawn over a picture: its size and its fill. */
public interface Shape {
    ShapeSize getSize();

    Paint getFill();
}
