package app.layout;

import app.index.ElementList;

/** Where the table layout (NativeAdSlot) goes on with a cell cut off by the end of a page. */
public final class AdPaidReporter {
    private final ElementList element;
    private final long position;

    public AdPaidReporter(ElementList element, long position) {
        this.element = element;
        this.position = position;
    }

    public ElementList getElement() {
        return element;
    }

    public long getPosition() {
        return position;
    }
}
