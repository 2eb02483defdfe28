package app.layout;

import app.style.Document2;
import app.timeline.LayoutBox;
import selection.PageHost;

/**
 * The text box of a shape: a nested layout of the document's story `index`, measured as it is laid out.
 * BlockLayoutElement is the first commit's own text-box layout; it stays excluded until its line
 * breaker (TextLayoutUtils.breakAndLayoutLine) and table layout (NativeAdSlot) come in, and then
 * BlockView's calls go to it.
 */
public class SubView extends LayoutBox {
    public final PageHost host;
    public final Document2 document;
    public final int index;
    public boolean wrapText;

    public SubView(PageHost host, Document2 document, int index) {
        this.host = host;
        this.document = document;
        this.index = index;
    }

    public void setWrapText(boolean wrapText) {
        this.wrapText = wrapText;
    }

    /** Sizes the box to hold its children. */
    public void layout() {
        int w = 0;
        int h = 0;
        for (LayoutBox child = firstChild; child != null; child = child.nextBox) {
            w = Math.max(w, child.offsetX + child.width);
            h = Math.max(h, child.offsetY + child.height);
        }
        width = w;
        height = h;
    }

    public int getMeasuredWidth() {
        return width;
    }

    public int getMeasuredHeight() {
        return height;
    }

    @Override
    public Document2 getDocument() {
        return document;
    }
}
