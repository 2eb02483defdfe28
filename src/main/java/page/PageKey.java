package page;

/** A page view's key in the reader's map of page views: its page and whether it is on show. */
public final class PageKey {
    public final int index;
    public boolean visible;

    public PageKey(int index, boolean visible) {
        this.index = index;
        this.visible = visible;
    }

    /** On show (TextEditActivator reads it under this name). */
    public boolean isActive() {
        return visible;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PageKey && ((PageKey) o).index == index;
    }

    @Override
    public int hashCode() {
        return index;
    }
}
