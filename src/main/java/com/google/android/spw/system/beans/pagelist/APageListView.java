package com.google.android.spw.system.beans.pagelist;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;

import pages.PageCallbacks;

/**
 * The office viewer's page list: the document's pages one under another, each an APageListItem
 * made by the host (PageCallbacks.createPageItem) at the list's zoom, with scrolling, flinging,
 * pinch and double-tap zoom. Items are made for the pages on screen (and one either side) and let go
 * of when they leave it. The current page is the one at the middle of the view.
 */
public class APageListView extends ViewGroup {

    public static final float MAX_ZOOM = 5f;
    public static final float MIN_ZOOM = 0.1f;

    public final PageCallbacks callbacks;
    private final SparseArray<APageListItem> items = new SparseArray<>();
    private final OverScroller scroller;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;
    private final int pageGap;
    /** 0 until the first layout sets it to the fit zoom. */
    private float zoom;
    private float doubleTapMaxZoom = 3f;
    private int currentIndex = -1;
    private boolean touching;
    private boolean userScrolling;
    private boolean zooming;
    private boolean layoutPending = true;
    private int[] pageTops = new int[0];
    private int contentWidth;
    private int contentHeight;
    /** Set while the list lays itself out again around the soft keyboard. */
    public boolean imeAdjustingLayout;
    /** Set while the zoom settles after the soft keyboard opened. */
    public boolean imeZoomSettling;

    public APageListView(Context context, PageCallbacks callbacks) {
        super(context);
        this.callbacks = callbacks;
        this.pageGap = (int) (8 * context.getResources().getDisplayMetrics().density);
        this.scroller = new OverScroller(context);
        this.gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                userScrolling = true;
                scrollBy((int) distanceX, (int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                scroller.fling(getScrollX(), getScrollY(), (int) -velocityX, (int) -velocityY,
                        0, maxScrollX(), 0, maxScrollY());
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float fit = getFitZoom();
                zoomTo(zoom < (fit + doubleTapMaxZoom) / 2 ? doubleTapMaxZoom : fit, (int) e.getX(), (int) e.getY());
                return true;
            }
        });
        this.scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                zooming = true;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(zoom * detector.getScaleFactor(), (int) detector.getFocusX(), (int) detector.getFocusY());
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                zooming = false;
                APageListView.this.callbacks.onScaleEnd();
            }
        });
    }

    public Object getModel() {
        return callbacks.getModel();
    }

    public int getPageCount() {
        return callbacks.getPageCount();
    }

    public float getZoom() {
        return zoom > 0 ? zoom : getFitZoom();
    }

    /** The zoom at which page 0 fits the view: mode 1 its width, mode 0 the whole page. */
    public float getFitZoom(int mode) {
        if (getPageCount() == 0 || getWidth() == 0) {
            return 1f;
        }
        Rect page = callbacks.getPageRect(0);
        if (page.width() <= 0 || page.height() <= 0) {
            return 1f;
        }
        float widthZoom = (float) (getWidth() - 2 * pageGap) / page.width();
        return mode == 0 ? Math.min(widthZoom, (float) (getHeight() - 2 * pageGap) / page.height()) : widthZoom;
    }

    public float getFitZoom() {
        return getFitZoom(1);
    }

    public void setDoubleTapMaxZoom(float zoom) {
        doubleTapMaxZoom = zoom;
    }

    public boolean isHorizontal() {
        return false;
    }

    /** Zooms to newZoom keeping the point (focusX, focusY) of the view over the same spot of the page. */
    public void zoomTo(float newZoom, int focusX, int focusY) {
        float old = getZoom();
        newZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom));
        if (newZoom == old) {
            return;
        }
        float ratio = newZoom / old;
        int x = (int) ((getScrollX() + focusX) * ratio) - focusX;
        int y = (int) ((getScrollY() + focusY) * ratio) - focusY;
        zoom = newZoom;
        computePages();
        scrollTo(x, y);
        requestLayout();
        callbacks.onZoom(newZoom);
    }

    private void computePages() {
        int count = getPageCount();
        float currentZoom = getZoom();
        pageTops = new int[count + 1];
        int top = pageGap;
        int width = 0;
        for (int i = 0; i < count; i++) {
            Rect page = callbacks.getPageRect(i);
            pageTops[i] = top;
            top += (int) (page.height() * currentZoom) + pageGap;
            width = Math.max(width, (int) (page.width() * currentZoom));
        }
        pageTops[count] = top;
        contentWidth = width + 2 * pageGap;
        contentHeight = top;
    }

    private int maxScrollX() {
        return Math.max(0, contentWidth - getWidth());
    }

    private int maxScrollY() {
        return Math.max(0, contentHeight - getHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(Math.max(0, Math.min(x, maxScrollX())), Math.max(0, Math.min(y, maxScrollY())));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        requestLayout();
        callbacks.onScroll();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (zoom <= 0 && getWidth() > 0) {
            zoom = getFitZoom();
        }
        computePages();
        int count = getPageCount();
        int viewTop = getScrollY();
        int viewBottom = viewTop + getHeight();
        int first = -1;
        int last = -1;
        for (int i = 0; i < count; i++) {
            if (pageTops[i + 1] > viewTop && pageTops[i] < viewBottom) {
                if (first < 0) {
                    first = i;
                }
                last = i;
            }
        }
        if (first >= 0) {
            first = Math.max(0, first - 1);
            last = Math.min(count - 1, last + 1);
        }
        for (int i = items.size() - 1; i >= 0; i--) {
            int index = items.keyAt(i);
            if (index < first || index > last) {
                APageListItem item = items.valueAt(i);
                items.removeAt(i);
                item.onRecycle();
                removeViewInLayout(item);
            }
        }
        float currentZoom = getZoom();
        for (int i = first; i >= 0 && i <= last; i++) {
            Rect page = callbacks.getPageRect(i);
            APageListItem item = items.get(i);
            if (item == null) {
                item = callbacks.createPageItem(i);
                item.setPageItem(i, page.width(), page.height());
                items.put(i, item);
                addViewInLayout(item, -1, generateDefaultLayoutParams(), true);
            }
            int width = (int) (page.width() * currentZoom);
            int height = (int) (page.height() * currentZoom);
            int x = Math.max(pageGap, (contentWidth - width) / 2);
            item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            item.layout(x, pageTops[i], x + width, pageTops[i] + height);
        }
        layoutPending = false;
        int middle = (viewTop + viewBottom) / 2;
        int current = count == 0 ? -1 : 0;
        for (int i = 0; i < count; i++) {
            if (pageTops[i] <= middle) {
                current = i;
            }
        }
        if (current != currentIndex) {
            currentIndex = current;
            APageListItem item = items.get(current);
            if (item != null) {
                callbacks.onPageShown(item);
            }
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        touching = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        if (callbacks.isTouchEnabled() && callbacks.onTouchAction(this, event, null, 0f, 0f, (byte) action, getZoom())) {
            return true;
        }
        scaleGestures.onTouchEvent(event);
        if (!scaleGestures.isInProgress()) {
            gestures.onTouchEvent(event);
        }
        if (!touching) {
            userScrolling = false;
        }
        return true;
    }

    public int getCurrentIndex() {
        return Math.max(currentIndex, 0);
    }

    /** Scrolls so that page index's top shows at the top of the view. */
    public void setCurrentIndex(int index) {
        showPage(index);
    }

    public void showPage(int index) {
        if (index < 0 || index >= getPageCount()) {
            return;
        }
        computePages();
        scroller.forceFinished(true);
        scrollTo(getScrollX(), pageTops[index] - pageGap);
    }

    /** Page numbers count from 1. */
    public void gotoPageNumber(int pageNumber) {
        showPage(pageNumber - 1);
    }

    public int getCurrentPageNumber() {
        return getCurrentIndex() + 1;
    }

    /**
     * The offset that takes a page item's position to the view's coordinates (the list scrolls its
     * content, so this is minus the scroll): an item's left on screen is getPendingScrollX() + getLeft().
     */
    public int getPendingScrollX() {
        return -getScrollX();
    }

    public int getPendingScrollY() {
        return -getScrollY();
    }

    /** Scrolls to the point (x, y) of the laid-out content, less offsetY (the keyboard's height). */
    public void scrollToPosition(int x, int y, int offsetY) {
        scroller.forceFinished(true);
        scrollTo(x, y + offsetY);
    }

    public APageListItem getPageItem(int index) {
        return items.get(index);
    }

    public APageListItem findItem(int index) {
        return getPageItem(index);
    }

    public View getPageView(int index) {
        return getPageItem(index);
    }

    public APageListItem getCurrentPageView() {
        return items.get(getCurrentIndex());
    }

    /** The item under the point (x, y) of the view, or null. */
    public APageListItem getItemAt(float x, float y) {
        int cx = (int) x + getScrollX();
        int cy = (int) y + getScrollY();
        for (int i = 0; i < items.size(); i++) {
            APageListItem item = items.valueAt(i);
            if (cx >= item.getLeft() && cx < item.getRight() && cy >= item.getTop() && cy < item.getBottom()) {
                return item;
            }
        }
        return null;
    }

    public void notifyItemUpdated(APageListItem item, Object data) {
        item.invalidate();
    }

    /** The pages changed (count or size): lay them out again. */
    public void refresh() {
        layoutPending = true;
        requestLayout();
        invalidate();
    }

    /** Lets go of every item; the next layout makes them again. */
    public void resetPages() {
        for (int i = 0; i < items.size(); i++) {
            items.valueAt(i).releaseResources();
        }
        items.clear();
        removeAllViewsInLayout();
        refresh();
    }

    public boolean isLayoutPending() {
        return layoutPending;
    }

    public boolean shouldSkipDraw() {
        return layoutPending && getWidth() == 0;
    }

    public boolean isReady() {
        return !layoutPending && getWidth() > 0;
    }

    public boolean isScrolling() {
        return userScrolling || !scroller.isFinished();
    }

    public boolean isFlinging() {
        return !scroller.isFinished();
    }

    public boolean isUserScrolling() {
        return userScrolling;
    }

    public boolean isTouching() {
        return touching;
    }

    public boolean isZooming() {
        return zooming;
    }

    public boolean isAnimating() {
        return !scroller.isFinished();
    }

    public void cancelScroll() {
        scroller.forceFinished(true);
        userScrolling = false;
    }

    public void abortScroll() {
        scroller.abortAnimation();
        userScrolling = false;
    }

    public void stopFling() {
        scroller.forceFinished(true);
    }

    public void setImeAdjustingLayout(boolean adjusting) {
        imeAdjustingLayout = adjusting;
    }

    public void setImeZoomSettling(boolean settling) {
        imeZoomSettling = settling;
    }

    /** The fit zoom of the given mode (see getFitZoom). */
    public float h(int mode) {
        return getFitZoom(mode);
    }

    /** Zooms to the given zoom about the view's centre, or about its top-left corner. */
    public void zoomAbout(float newZoom, boolean aboutCentre) {
        zoomTo(newZoom, aboutCentre ? getWidth() / 2 : 0, aboutCentre ? getHeight() / 2 : 0);
    }

    /** Scrolls the given item's page into view. */
    public void showItem(APageListItem item) {
        showPage(item.pageIndex);
    }

    /** Paused while a page's image is swapped (app.view.page.PageLoadTask), so the swap lays nothing out. */
    private boolean layoutPaused;

    public void setDoRequstLayout(boolean doRequestLayout) {
        this.layoutPaused = !doRequestLayout;
    }

    @Override
    public void requestLayout() {
        if (!layoutPaused) {
            super.requestLayout();
        }
    }

    // Names the page view (PrintWord), its handler and the selection read.
    /** The text field that takes the keyboard's input while a page is edited. */
    public static class InputView extends android.widget.EditText {
        /** Set while its text is replaced from the document (no edit is sent then). */
        public boolean updating;

        public InputView(Context context) {
            super(context);
        }
    }

    public InputView inputView;
    public ImageBindListener bindListener;
    public PageListConfig config = new PageListConfig();
    public final InputManager inputManager = new InputManager();
    public final PageListLayout layoutState = new PageListLayout();
    /** The fit zoom in landscape, and the zoom the user chose (0 while none). */
    public float lanFitZoom;
    public float userZoom;
    /** The scroll position to restore once the zoom settles, Integer.MIN_VALUE for none. */
    public int pendingScrollTarget = Integer.MIN_VALUE;
    public boolean editMode;
    public boolean selectionActive;
    public boolean selectionVisible;
    public boolean changeSelectArea;
    public boolean highlightActive;
    public boolean zoomLocked;
    public int fitSize;
    /** The selection handles' rectangles and the offset they are drawn at. */
    public com.google.android.spw.java.awt.Rectangle startHandle;
    public com.google.android.spw.java.awt.Rectangle endHandle;
    public int handleOffsetX;
    public int handleOffsetY;
    public boolean showStartHandle;
    public boolean showEndHandle;

    public boolean hasUserZoom() {
        return userZoom > 0f;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public boolean hasSelection() {
        return selectionActive;
    }

    public boolean isInSelectionMode() {
        return config != null && config.isEnabled();
    }

    public boolean isSelecting() {
        return selectionActive && changeSelectArea;
    }

    public boolean isSelectionVisible() {
        return selectionVisible;
    }

    public void setSelectionActive(boolean active) {
        selectionActive = active;
        if (!active) {
            selectionVisible = false;
        }
        invalidate();
    }

    public void setIsChangeSelectArea(boolean change) {
        changeSelectArea = change;
    }

    public void setHighlightActiveForLayer(boolean active) {
        highlightActive = active;
        invalidate();
    }

    public boolean isZoomLocked() {
        return zoomLocked;
    }

    public int getFitSizeState() {
        return fitSize;
    }

    public void setFitSize(int fitSize) {
        this.fitSize = fitSize;
        requestLayout();
    }

    /** Puts the selection handles at start and end (shown as the flags say), or hides them for null. */
    public void updateSelectionBounds(com.google.android.spw.java.awt.Rectangle start, com.google.android.spw.java.awt.Rectangle end,
            int offsetX, int offsetY, boolean showStart, boolean showEnd) {
        startHandle = start;
        endHandle = end;
        handleOffsetX = offsetX;
        handleOffsetY = offsetY;
        showStartHandle = showStart && start != null;
        showEndHandle = showEnd && end != null;
        selectionVisible = showStartHandle || showEndHandle;
        invalidate();
    }

    public void resetHighlight(com.google.android.spw.java.awt.Rectangle start, com.google.android.spw.java.awt.Rectangle end,
            int offsetX, int offsetY, boolean showStart, boolean showEnd) {
        highlightActive = false;
        updateSelectionBounds(start, end, offsetX, offsetY, showStart, showEnd);
    }

    /** Zooms to zoom about the point (x, y) of the view. */
    public void applyZoom(boolean animate, int x, float zoom, int y) {
        zoomTo(zoom, x, y);
    }

    /** While a handle is dragged near an edge of the view, scrolls towards that edge. */
    public void autoScroll(float x, float y, APageListItem item) {
        int edge = pageGap * 2;
        int dy = y < edge ? -edge : y > getHeight() - edge ? edge : 0;
        int dx = x < edge ? -edge : x > getWidth() - edge ? edge : 0;
        if (dx != 0 || dy != 0) {
            scrollTo(getScrollX() + dx, getScrollY() + dy);
        }
    }

    /** Whether the content point (x, y), at the current zoom, is on screen. */
    public boolean isPointVisible(int x, int y) {
        float currentZoom = getZoom();
        int vx = (int) (x * currentZoom) - getScrollX();
        int vy = (int) (y * currentZoom) - getScrollY();
        return vx >= 0 && vy >= 0 && vx < getWidth() && vy < getHeight();
    }

    public void scrollToPoint(int x, int y) {
        float currentZoom = getZoom();
        scrollTo((int) (x * currentZoom) - getWidth() / 2, (int) (y * currentZoom) - getHeight() / 2);
    }

    /** The list's deferred relayout (DeferredTask2 kind 3 posts it). */
    public void E() {
        refresh();
    }

    /** Hands the listener of the layout's progress to the page layout behind the list (PageCallbacks). */
    public void setLoadDataListener(app.timeline.DataListener listener) {
        callbacks.setLoadDataListener(listener);
    }
}
