package app.layout;

import app.timeline.LayoutBox;

/**
 * A layout box (type 13) drawn over a layer's fill and borders; it has no element of its own and
 * draws, measures and hit-tests through its children.
 */
public class Overlay extends LayoutBox {

    @Override
    public short getType() {
        return 13;
    }
}
