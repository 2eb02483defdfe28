package lib.editor.pdfeditor;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows one page view of a document at a time; a swipe or goToPage moves to another page.
 * Subclasses make the page views.
 */
public abstract class ReaderView extends FrameLayout {
    public static boolean refreshFlag;

    public int currentIndex;
    public View currentView;
    public PageListener pageListener;
    public boolean skipLoad;
    float downX; // where the finger went down (PDFReaderView takes a link on a tap only)
    float downY;

    public ReaderView(Context context) {
        super(context);
    }

    public interface PageListener {
        void onPageChanged(int index);
    }

    public abstract int getPageCount();

    public abstract View makePageView(int index);

    public int getDisplayedViewIndex() {
        return this.currentIndex;
    }

    public View getDisplayedView() {
        return this.currentView;
    }

    public void setDisplayedViewIndex(int index) {
        int count = getPageCount();
        if (count <= 0) {
            return;
        }
        index = Math.max(0, Math.min(index, count - 1));
        boolean changed = index != this.currentIndex || this.currentView == null;
        this.currentIndex = index;
        if (changed) {
            refreshLayout();
            if (this.pageListener != null) {
                this.pageListener.onPageChanged(index);
            }
        }
    }

    public void refreshLayout() {
        removeAllViews();
        this.currentView = getPageCount() > 0 ? makePageView(this.currentIndex) : null;
        if (this.currentView != null) {
            addView(this.currentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        this.childViews.clear();
        if (this.currentView != null) {
            this.childViews.put(new page.PageKey(this.currentIndex, true), this.currentView);
        }
    }

    public void setSkipLoad(boolean skip) {
        this.skipLoad = skip;
    }

    public long currentSearchBoxIdx;

    public void setCurrentSearchBoxIdx(long index) {
        this.currentSearchBoxIdx = index;
        refreshHighlights();
    }

    /** Set once the reader has been laid out (a pending search position can be shown). */
    public boolean layoutReady;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.layoutReady = w > 0 && h > 0;
    }

    /** Redraws the page on show without the last search's hits (SearchResult.last cleared first). */
    public void clearSearchHighlights() {
        refreshHighlights();
    }

    /** Redraws the page on show, with the boxes of the last search's hits. */
    public void refreshHighlights() {
        if (this.currentView != null) {
            this.currentView.invalidate();
        }
    }

    /** The page layout settings in force (none here: pages show one under the other). */
    public pagelayout.PageLayoutHelper pageLayoutHelper;
    public boolean savingPdf;

    /** No zoom: pages are drawn at the view's width, scale 1. */
    public float getScale() {
        return 1f;
    }

    public void setSavingPdf(boolean saving) {
        this.savingPdf = saving;
    }

    /** Draws the pages again (the arguments of the engine's full refresh are not needed here). */
    public void refreshPages(boolean reload, boolean keepPosition) {
        refreshPages();
    }

    public void refreshPages() {
        refreshLayout();
    }

    public void updateLayout(boolean animate) {
        requestLayout();
        invalidate();
    }

    public void moveToNext() {
        setDisplayedViewIndex(this.currentIndex + 1);
    }

    public void moveToPrevious() {
        setDisplayedViewIndex(this.currentIndex - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.downX = event.getX();
            this.downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            this.downX = Float.NaN; // a second finger: a pinch (no zoom here) is neither a swipe nor a tap
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - this.downX;
            if (Math.abs(dx) > getWidth() / 4f) {
                if (dx < 0) {
                    moveToNext();
                } else {
                    moveToPrevious();
                }
            } else if (Math.abs(dx) < 10 && Math.abs(event.getY() - this.downY) < 10 && event.getEventTime() - event.getDownTime() < 300) {
                performClick();
            }
        }
        return true;
    }

    /** The reading-mode settings (scroll direction, page display option) that app.callbacks3.SettingsRunnable kind 0 reads from the preferences. */
    public static boolean verticalScroll = true;
    public static boolean horizontalScroll;
    public static boolean displayFlag = true;
    public static int displayOption;

    /** Runs ReaderRefreshTask after a layout change of the pages. */
    public static class LayoutCallback {
        public final ReaderView reader;

        public LayoutCallback(ReaderView reader) {
            this.reader = reader;
        }
    }

    /** Pages show one at a time, whole: the scroll goes back to the page's top-left. */
    public void updateScroll() {
        scrollTo(0, 0);
    }

    /** Pages turn one by one (paging) rather than scrolling on (app.tasks.DispatchRunnable kind 18 reads it). */
    public static boolean isPagingMode;

    /** Shows the page at index (this view shows one page at a time, so smooth makes no difference). */
    public void scrollToPage(int index, boolean smooth) {
        setDisplayedViewIndex(index);
    }

    /** Told when a placed signature on a page is tapped: its page, its place on screen, its placement and the page's scale. */
    public interface SelectionListener {
        void onSelected(int page, int[] location, signmodel.SignBounds bounds, float scale);
    }

    public SelectionListener selectionListener;
    /** Drops the page views, so they are made again from the engine (ViewTaskRunnable kind 0). */
    public void resetChildren() {
        removeAllViewsInLayout();
    }

    /** Draws the pages again, keeping the place when keepPosition. */
    public void refresh(boolean keepPosition) {
        refreshPages(true, keepPosition);
    }

    /** The page views made, by page (one here: the page on show). */
    public final java.util.Map<page.PageKey, View> childViews = new java.util.HashMap<>();
    /** The fling of the pages while one runs (none: this reader turns page by page). */
    public android.widget.Scroller scroller;
    /** Whether the page scroll handle is being dragged. */
    public boolean touchingSlideHandle;

    /** The view of page index when it is made (create: made now when it is not). */
    public View getChildView(int index, boolean create) {
        View view = this.childViews.get(new page.PageKey(index, false));
        return view == null && create && index >= 0 && index < getPageCount() ? makePageView(index) : view;
    }

    public void stopFling() {
        if (this.scroller != null) {
            this.scroller.forceFinished(true);
        }
    }

    public void setTouchingSlideHandle(boolean touching) {
        this.touchingSlideHandle = touching;
    }

    // What PreviewRefreshTask reads when the core is replaced.
    /** Page views no longer on show kept for reuse (none here: a page view is made anew each time). */
    public final java.util.List<java.lang.ref.WeakReference<View>> recycledViews = new java.util.ArrayList<>();
    /** The adapter that feeds the reader its pages, when one does (this reader makes its page views itself). */
    public android.widget.Adapter adapter;
    /** The zoom in force when the pages were last made again (PreviewRefreshTask restores it). */
    public static float savedScale = 1f;

    /** Makes the page views again. */
    public void resetViews() {
        refreshLayout();
    }
}
