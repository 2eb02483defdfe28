package app.pager;

/** The page indicator of a document view; Counter gives it the number of pages. */
public final class PageIndicator {
    public interface Counter {
        int getPageCount2();
    }
}
