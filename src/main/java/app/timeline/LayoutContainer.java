package app.timeline;

/** A layout box that holds and lays out other boxes (the document's root, a paragraph). */
public interface LayoutContainer {

    boolean isActive();

    boolean isReady();

    /** Lays out the next part and redraws. */
    void updateView();

    long getPositionAt(int x, int y);

    long getOffsetAt(int x, int y, boolean forward);

    com.google.android.spw.java.awt.Rectangle getBoundsAt(long offset, com.google.android.spw.java.awt.Rectangle out, boolean forward);

    TimeRangeList getCache();

    selection.PageHost getEditor();
}
