package app.timeline;

/** How a document is being laid out: mode 0 in one continuous column, 1 in pages. */
public final class MeasureSpec {
    public int mode;
}
