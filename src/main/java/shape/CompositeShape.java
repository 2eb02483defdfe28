package shape;

import app.shape.BoundsHolder;
import app.shape.BoundsProvider;

import java.util.ArrayList;
import java.util.List;

/** A diagram of a slide (type 8): its background, then its shapes placed from its own corner. */
public class CompositeShape extends BoundsProvider {
    public final List<BoundsHolder> children = new ArrayList<>();

    public BoundsHolder[] getChildren() {
        return children.toArray(new BoundsHolder[0]);
    }
}
