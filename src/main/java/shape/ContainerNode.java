package shape;

import app.shader.ExtraInfo;
import border.BorderSide;
import geometry.LocalBounds;

/** A cell of a slide's table: its box, its fill, its four borders (null: none) and its text box (null: empty). */
public class ContainerNode {
    public LocalBounds bounds;
    public ExtraInfo extra;
    public BorderSide left, top, right, bottom;
    public Listener content;

    public LocalBounds getBounds() {
        return bounds;
    }

    public ExtraInfo getExtra() {
        return extra;
    }

    public BorderSide leftBorder() {
        return left;
    }

    public BorderSide topBorder() {
        return top;
    }

    public BorderSide rightBorder() {
        return right;
    }

    public BorderSide bottomBorder() {
        return bottom;
    }

    public Listener getContent() {
        return content;
    }
}
