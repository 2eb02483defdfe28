package app.pdf.tasks;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Alignment guides while a text block or an image is dragged: each moving edge (anchor) of the
 * dragged rect that comes within SNAP page points of the same edge of another block or image is
 * snapped onto it, and the edge's line is kept in guides for the page to draw until finish().
 */
public final class ProductDetailsCallback {
    public static final float SNAP = 3f;

    public enum Anchor {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private static final ProductDetailsCallback INSTANCE = new ProductDetailsCallback();

    /** Lines (page points) the dragged rect stands on: x for LEFT/RIGHT guides, y for TOP/BOTTOM. */
    public final List<float[]> guides = new ArrayList<>();

    public static ProductDetailsCallback getInstance() {
        return INSTANCE;
    }

    public synchronized void apply(RectF rect, BlockEntity block, ArrayList<BlockEntity> blocks,
                                   ImageBlockEntity image, ArrayList<ImageBlockEntity> images, Anchor... anchors) {
        this.guides.clear();
        List<RectF> others = new ArrayList<>();
        if (blocks != null) {
            for (BlockEntity b : blocks) {
                if (b != block && !b.getRect().isEmpty()) {
                    others.add(b.getRect());
                }
            }
        }
        if (images != null) {
            for (ImageBlockEntity i : images) {
                if (i != image) {
                    others.add(i.getRect());
                }
            }
        }
        boolean whole = anchors.length == 4;
        for (Anchor anchor : anchors) {
            for (RectF other : others) {
                float edge = edge(rect, anchor);
                float target = edge(other, anchor);
                if (Math.abs(edge - target) > SNAP) {
                    continue;
                }
                float delta = target - edge;
                if (whole) {
                    // A whole rect moved: it keeps its size.
                    if (anchor == Anchor.LEFT || anchor == Anchor.RIGHT) {
                        rect.offset(delta, 0);
                    } else {
                        rect.offset(0, delta);
                    }
                } else if (anchor == Anchor.LEFT) {
                    rect.left = target;
                } else if (anchor == Anchor.RIGHT) {
                    rect.right = target;
                } else if (anchor == Anchor.TOP) {
                    rect.top = target;
                } else {
                    rect.bottom = target;
                }
                this.guides.add(new float[]{anchor.ordinal(), target});
                break;
            }
        }
    }

    private static float edge(RectF r, Anchor anchor) {
        switch (anchor) {
            case LEFT:
                return r.left;
            case TOP:
                return r.top;
            case RIGHT:
                return r.right;
            default:
                return r.bottom;
        }
    }

    public synchronized void finish() {
        this.guides.clear();
    }
}
