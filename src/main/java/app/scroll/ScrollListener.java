package app.scroll;

/** Told a view's new scroll position. */
public interface ScrollListener {
    void onScroll(int x, int y);
}
