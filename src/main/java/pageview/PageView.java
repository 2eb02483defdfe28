package pageview;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The paged list a scroll handle is added to and drives: its axis, its page count, and the drag
 * that moves it to a fraction of its length. A concrete list lays out and scrolls the pages.
 */
public abstract class PageView extends RelativeLayout {
    public PageView(Context context) {
        super(context);
    }

    public abstract boolean isVertical();

    public abstract int getPageCount();

    /** A drag of the handle begins; the list stops its own fling. */
    public abstract void beginDrag();

    /** Scrolls the list to this fraction (0..1) of its length. */
    public abstract void setScrollRatio(float ratio);
}
