package pagelayout;

/** Keeps the page layout mode a reader is in; a save puts it back to NONE. */
public final class PageLayoutHelper {
    public PageLayoutMode mode = PageLayoutMode.NONE;

    public void setLayoutMode(PageLayoutMode mode) {
        this.mode = mode;
    }

    public void reset() {
        this.mode = PageLayoutMode.NONE;
    }
}
