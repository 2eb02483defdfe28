package app.shape;

import com.google.android.spw.java.awt.Rectangle;

/**
 * A drawing object anchored in a document's text (picture, shape, group): its bounds and type as a
 * {@link BoundsHolder}, how it is placed against the page, margin or paragraph, how text wraps
 * round it and its display state.
 */
public class BoundsProvider implements BoundsHolder {
    public short type;
    public int kind;
    public Rectangle bounds;
    public float rotation;
    public boolean hidden;
    public boolean flipHorizontal;
    public boolean flipVertical;

    /** The display state: 3 and 6 hide the object outside layout, 2 lets it take taps. */
    public byte state;

    /** Horizontal placement: mode, alignment, the box it is placed against, and the offset in thousandths. */
    public byte hMode;
    public byte hAlign;
    public byte hOrigin;
    public int hOffset;

    /** Vertical placement, as the horizontal one. */
    public byte vMode;
    public byte vAlign;
    public byte vOrigin;
    public int vOffset;

    /** How text wraps round the object (2 and -1 let the view size itself), and whether its own text wraps. */
    public short wrapType;
    public boolean wrapText;
    public byte positionMode;
    public byte anchorModeX;
    public byte anchorModeY;

    /** The key of the object's child views, and its preset shape. */
    public int childIndex;
    public int shapeType;

    /** The group the object belongs to (null: none), its outline and its fill (null: none). */
    public ViewGroup2 group;
    public border.BorderSide border;
    public fillstyle.FillInfo fill;

    public boolean hasBorder() {
        return border != null;
    }

    @Override
    public short getType() {
        return type;
    }

    @Override
    public int getKind() {
        return kind;
    }

    @Override
    public Rectangle getBounds() {
        return bounds;
    }

    @Override
    public void setBounds(Rectangle bounds) {
        this.bounds = bounds;
    }

    @Override
    public float getRotation() {
        return rotation;
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    @Override
    public boolean isFlipHorizontal() {
        return flipHorizontal;
    }

    @Override
    public boolean isFlipVertical() {
        return flipVertical;
    }

    @Override
    public boolean isFlipped() {
        return flipHorizontal || flipVertical;
    }
}
