package app.layout;

import android.graphics.Canvas;

import app.style.ViewContext;
import app.timeline.LayoutBox;

/**
 * A laid-out page of a word document (layout type 4): its place in the document's flow (offsetX,
 * offsetY), its size, its index, the span of the document it holds and its body's boxes as
 * children, with the header and footer boxes beside them. Points are in the document's flow
 * coordinates (the page's origin plus the point on the page).
 */
public final class PageLayout extends LayoutBox {

    public int pageIndex;
    public LayoutBox header;
    public LayoutBox footer;

    public PageLayout(ViewContext context) {
        super(context);
    }

    @Override
    public short getType() {
        return 4;
    }

    /** Page numbers count from 1. */
    public int getPageNumber() {
        return pageIndex + 1;
    }

    /**
     * Draws the page, its header and footer with (x, y) the origin of the document's flow on the
     * canvas; a caller that translates by (-offsetX * zoom, -offsetY * zoom) gets the page at (x, y).
     */
    public void drawPage(Canvas canvas, int x, int y, float zoom) {
        draw(canvas, x, y, zoom);
        int left = x + (int) (offsetX * zoom);
        int top = y + (int) (offsetY * zoom);
        if (header != null) {
            header.draw(canvas, left, top, zoom);
        }
        if (footer != null) {
            footer.draw(canvas, left, top, zoom);
        }
    }

    /** The offset of the text at (x, y), or -1 when the point is on no text. */
    public long findOffset(int x, int y) {
        return hitTestDeep(x, y, true);
    }

    public long getOffset(int x, int y, boolean deep) {
        return hitTestDeep(x, y, deep);
    }

    /** The offset of the text nearest to (x, y) on the page. */
    public long getNearestOffset(int x, int y) {
        return hitTest(x, y);
    }

    public long viewToModel(int x, int y, boolean deep) {
        return hitTestDeep(x, y, deep);
    }

    // Names the page layer reads (BaseView, PrintWord, ControlHost).
    public int alignment;
    /** The page's floating objects (pictures, shapes) and those hidden behind the text. */
    public final java.util.concurrent.CopyOnWriteArrayList<BaseView> children = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final java.util.HashSet<BaseView> hiddenChildren = new java.util.HashSet<>();

    public long getStartInfo() {
        return startOffset;
    }

    public long getEndInfo() {
        return endOffset;
    }
}
