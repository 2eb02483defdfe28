package app.shape;

import com.google.android.spw.java.awt.Rectangle;

/**
 * A drawing object of an office document (picture, shape, group, chart...): its kind, its bounds on
 * the page, its rotation and flips. Group shapes hold their children as BoundsHolders too.
 */
public interface BoundsHolder {

    /** The object's type, as the drawing code tells pictures, shapes, groups and charts apart. */
    short getType();

    /** The object's sub-kind within its type (the shape's preset). */
    int getKind();

    Rectangle getBounds();

    void setBounds(Rectangle bounds);

    /** The rotation in degrees, clockwise. */
    float getRotation();

    boolean isHidden();

    boolean isFlipHorizontal();

    boolean isFlipVertical();

    /** Whether the object is flipped either way. */
    boolean isFlipped();
}
