package shape;

import app.shape.BoundsProvider;

import java.util.ArrayList;
import java.util.List;

/** A table of a slide (type 6): its cells in order (a merged-over place is null). */
public class ChildNode extends BoundsProvider {
    public final List<ContainerNode> cells = new ArrayList<>();

    public int childCount() {
        return cells.size();
    }

    public ContainerNode getChild(int index) {
        return cells.get(index);
    }
}
