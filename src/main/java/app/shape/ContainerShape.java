package app.shape;

import java.util.ArrayList;
import java.util.List;

/** A group shape: its children, placed from the group's offset. */
public class ContainerShape extends BoundsProvider {
    public final List<BoundsHolder> children = new ArrayList<>();
    public int offsetX;
    public int offsetY;

    public BoundsHolder[] getChildren() {
        return children.toArray(new BoundsHolder[0]);
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }
}
