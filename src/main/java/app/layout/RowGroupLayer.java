package app.layout;

import android.graphics.Rect;

import com.google.android.spw.java.awt.Rectangle;

import app.config.DebugConfig;
import app.style.ViewContext;
import app.timeline.LayoutBox;
import app.timeline.LayoutNode;

import java.util.Set;

/**
 * Layout for a row group element (type 10).
 *
 * <p>Hit-testing finds the child cell under the X position, delegates to it
 * and clamps the resulting offset to that cell's end.</p>
 */
public final class RowGroupLayer extends LayoutBox {

    public RowGroupLayer(ViewContext context) {
        this.context = context;
    }

    @Override
    public short getType() {
        return 10;
    }

    public final void addLength(long additional) {
        if (additional == 0) return;
        this.length += additional;
        totalLength += additional;
    }

    /**
     * Returns null when there are fewer than n+1 cells; n is counted from zero.
     */
    public final ChainedCell getNthCell(short n) {
        ChainedCell cell = (ChainedCell) firstChild;
        for (int i = 0; cell != null && i != n; i++)
            cell = (ChainedCell) cell.nextBox;
        return cell;
    }

    /**
     * Find the cell whose X range contains localX, falling back to
     * the last cell with a positive span, then the first cell.
     */
    public final LayoutNode findCellAt(int localX) {
        LayoutNode first = firstChild;
        if (first == null) return null;

        if (DebugConfig.isTracing()) {
            for (LayoutNode c = first; c != null; c = c.getNextSibling()) {
            }
        }

        // First pass: find cell whose X range contains this position
        LayoutNode cell = first;
        LayoutNode lastWithSpan = null;
        while (cell != null) {
            // Span 0 is taken as the width here; cells with no positive width are never matched
            // and never become the fallback.
            int h = cell.getSpan((byte) 0);
            if (h > 0) {
                lastWithSpan = cell;
                int cx = cell.getX();
                if (localX >= cx && localX < cx + h) {
                    DebugConfig.isTracing();
                    return cell;
                }
            }
            cell = cell.getNextSibling();
        }

        // Fallback: return last cell with span (rightmost), then first cell
        LayoutNode result = (lastWithSpan != null) ? lastWithSpan : first;
        DebugConfig.isTracing();
        return result;
    }

    /**
     * Clamp an offset result to prevent crossing cell boundaries.
     *
     * <p>When hit-testing inside a cell, the result offset must not
     * be at or beyond the cell's end offset. If it is, clamp it.</p>
     */
    public static long clampToEnd(long result, LayoutNode cell) {
        // Negative results mean no hit and pass through unchanged.
        if (result < 0) return result;

        long start = cell.getStartOffset();
        long end = cell.getEndOffset();

        // If the result is beyond the cell bounds, clamp it
        if (end > start && result >= end) {
            Set<String> tags = DebugConfig.debugTags;
            result = end - 1;
        }

        return result;
    }

    @Override
    public Rectangle measure(long pos, Rectangle bbox, boolean exactMatch) {
        LayoutNode res = findNode(pos, 11, exactMatch);
        if (res != null) {
            res.measure(pos, bbox, exactMatch);
        }
        bbox.x += offsetX;
        bbox.y += offsetY;
        return bbox;
    }

    /**
     * Returning true lets every cell decide its own visibility against the clip.
     */
    @Override
    public boolean shouldDraw(Rect clip, int x, int y, float scale) {
        // Always dispatch to children; they handle their own visibility.
        return true;
    }

    @Override
    public long hitTest(int x, int y) {
        Set<String> tags = DebugConfig.debugTags;

        int localX = x - offsetX;
        int localY = y - offsetY;

        LayoutNode cell = findCellAt(localX);
        if (cell == null) {
            return -1;
        }

        // The cell is chosen by X only; Y is passed through for the cell to resolve.
        long result = cell.hitTest(localX, localY);

        // Clamp result to prevent crossing cell boundaries
        result = clampToEnd(result, cell);

        return result;
    }

    @Override
    public long hitTestDeep(int x, int y, boolean breakMode) {
        Set<String> tags = DebugConfig.debugTags;

        int localX = x - offsetX;
        int localY = y - offsetY;

        LayoutNode cell = findCellAt(localX);
        if (cell == null) {
            return -1;
        }

        long result = cell.hitTestDeep(localX, localY, breakMode);

        // Clamp result to prevent crossing cell boundaries
        result = clampToEnd(result, cell);

        return result;
    }
}
