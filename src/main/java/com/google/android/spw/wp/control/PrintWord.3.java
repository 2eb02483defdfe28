package com.google.android.spw.wp.control;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import actions.ActionRunnable;
import config.BuildFlags;
import config.DebugConfig;
import app.executor.ExecutorHolder;
import app.font2.FontManager;
import app.callbacks2.MultiActionCallback;
import jobs.DispatchRunnable;
import app.layout.BaseView;
import app.layout.ChainedCell;
import app.layout.ControlHost;
import layout.Defaults;
import app.layout.PageLayout;
import app.layout.RowGroupLayer;
import listeners.PageCallbacks;
import app.timeline.LayoutBox;
import app.timeline.LayoutNode;
import nodes.TextAttributes;
import app.print.render.ImeSettleTask;
import app.print.render.LayoutChangeListener;
import app.print.render.MemoryWarningTask;
import app.print.render.PageRenderTask;
import app.print.render.Presenter;
import render.SaveStatusTask;
import app.tasks.RenderState;
import app.theme2.RenderConfig;

import X.S_2;
import X.X_2;

import com.google.android.spw.java.awt.Rectangle;
import com.google.android.spw.system.beans.pagelist.APageListItem;
import com.google.android.spw.system.beans.pagelist.APageListView;
import com.google.android.spw.system.beans.pagelist.ScrollHelper;

import java.util.ArrayList;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * View that hosts the paged document list and maps between screen points, text offsets and page
 * positions, including scrolling a given offset into view.
 */
public class PrintWord extends FrameLayout implements PageCallbacks {

    public static final Object LOCK = new Object();
    public ImeSettleTask imeSettleTask;
    public APageListItem touchedItem;
    public final boolean debug = DebugConfig.isDebug();
    public final Rectangle tempRect = new Rectangle();
    public boolean layoutReady = false;
    public int layoutPasses = 0;
    public long pendingCaretOffset = -1L;
    public final Runnable deferredRunnable = new ActionRunnable(this, 4);
    public final UiHandler handler = new UiHandler(this, Looper.getMainLooper());
    public boolean selecting = false;
    public long lastTapTime = -1L;
    public boolean insetsListenerAdded = false;
    public boolean imeVisible = false;
    public int scrollOffset = 0;
    public boolean scrollLocked = false;
    public boolean layoutListenerAdded = false;
    public float lastZoom = -1.0F;
    public int lastScrollX = 0;
    public int lastScrollY = 0;
    public long lastScrollOffset = -1L;
    public volatile boolean useCustomScroll;
    public volatile int customScrollDy;
    public volatile int customScrollDuration;
    public boolean autoScrolling;
    public final Runnable autoScrollEndRunnable;
    public volatile boolean released;
    public String filePath;
    public int pageCount;
    public long lastDrawTime;
    public long retryOffset;
    public int retryCount;
    public long requestedOffset;
    public int requestedAttempt;
    public final ScrollRetryRunnable scrollRetryRunnable;
    public long startTime;
    public long loadTime;
    public long renderTime;
    public int renderedPages;
    public final boolean[] pageFlags;
    public final CopyOnWriteArrayList editRecords;
    public final CopyOnWriteArrayList redoRecords;
    public int savedPageIndex;
    public float pinchScale;
    public volatile boolean cleanupScheduled;
    public Presenter presenter;
    public ControlHost control;
    public APageListView pageListView;
    public int viewWidth;
    public int viewHeight;
    public int viewTop;

    public final void centerItem(APageListItem item, int x, float zoom) {
        if (pageListView != null) {
            // The wall clock is always far past 300 ms, so this guard does not trigger during
            // normal running.
            if (System.currentTimeMillis() < 300L) {
                this.useCustomScroll = false;
                return;
            }
            boolean useCustomScroll = this.useCustomScroll;
            // Recentering is skipped while a fling is running. During a touch it is skipped unless
            // a custom scroll was requested.
            if (!pageListView.isScrolling() && (!pageListView.isTouching() || useCustomScroll)) {
                int measuredWidth = pageListView.getMeasuredWidth();
                float left = item.getLeft();
                float scaledX = x * zoom;
                float screenX = left + scaledX;
                // No scroll is done if the target x is already within the visible width.
                if (screenX >= 0.0F && screenX <= measuredWidth) {
                    this.useCustomScroll = false;
                    return;
                }
                // Horizontal delta that places the point at mid-width. Example: width 1000, x=300
                // at zoom 2 and item left 0 gives dx = 500-600-0 = -100.
                int dx = (int) (measuredWidth / 2.0F - scaledX) - item.getLeft();
                if (dx == 0) {
                    this.useCustomScroll = false;
                    return;
                }
                int dy = useCustomScroll ? customScrollDy : 0;
                int duration = useCustomScroll ? customScrollDuration : 400;
                Handler handler = this.handler;
                if (handler != null) {
                    autoScrolling = true;
                    handler.removeCallbacks(autoScrollEndRunnable);
                    // The auto-scrolling flag is cleared 100 ms after the scroll's expected end.
                    // Any earlier pending clear is removed first so it cannot cut this scroll
                    // short.
                    this.handler.postDelayed(autoScrollEndRunnable, duration + 100);
                }
                ScrollHelper scrollHelper = pageListView.scrollHelper;
                if (scrollHelper != null) {
                    Scroller scroller = scrollHelper.scroller;
                    if (scroller != null && scrollHelper.target != null) {
                        // The helper tracks progress relative to the scroll start, so its last
                        // position is reset to the origin (0, 0) that startScroll uses.
                        scrollHelper.lastY = 0;
                        scrollHelper.lastX = 0;
                        scroller.startScroll(0, 0, dx, dy, duration);
                        scrollHelper.scheduleScroll();
                    }
                }
                // The custom-scroll request is one-shot: every exit path clears it.
                this.useCustomScroll = false;
                return;
            }
            this.useCustomScroll = false;
            return;
        }
        this.useCustomScroll = false;
    }

    public final long getOffsetNearPoint(float x, float y, APageListItem item) {
        ControlHost host;
        APageListView view;
        PageLayout page;
        long offset;
        if (item != null && (host = this.control) != null && (view = this.pageListView) != null
                && (page = host.getPage(item.getPageIndex())) != null) {
            float zoom = view.getZoom();
            if (zoom <= 0.0F) {
                zoom = 0.0001F;
            }
            int left = item.getLeft();
            int itemX = view.getPendingScrollX() + left;
            int top = item.getTop();
            int itemY = view.getPendingScrollY() + top;
            int clampedX = page.x;
            // Screen point to page coordinates: subtract the item's on-screen origin, divide by
            // zoom, add the page origin. Example: x=250, itemX=50, zoom=2 and page.x=10 give
            // rawX=110.
            int rawX = (int) ((x - itemX) / zoom) + clampedX;
            int minY = page.y;
            int clampedY = (int) ((y - itemY) / zoom) + minY;
            int width = page.width;
            int step = 1;
            // Last valid column. A zero or negative width still yields a one-pixel range, so the
            // clamp never inverts.
            int maxX = Math.max(1, width) + clampedX - 1;
            int pageY = page.y;
            int maxY = Math.max(1, page.height) + pageY - 1;
            // Only the upper bound is applied on x; a rawX left of the page keeps clampedX at
            // page.x because clampedX starts there.
            if (rawX >= clampedX) {
                if (rawX > maxX) {
                    clampedX = maxX;
                } else {
                    clampedX = rawX;
                }
            }
            if (clampedY < minY) {
                clampedY = minY;
            } else if (clampedY > maxY) {
                clampedY = maxY;
            }
            offset = -1L;
            // Lookups are tried from strictest to loosest, and any exception counts as no hit
            // (-1), so the next lookup still runs.
            try {
                offset = page.findOffset(clampedX, clampedY);
            } catch (Throwable ignored) {
            }
            if (offset < 0L) {
                offset = -1L;
                try {
                    offset = page.getOffset(clampedX, clampedY, false);
                } catch (Throwable ignored) {
                }
            }
            if (offset < 0L) {
                offset = -1L;
                try {
                    offset = page.getNearestOffset(clampedX, clampedY);
                } catch (Throwable ignored) {
                }
            }
            if (offset < 0L) {
                // Probe rows above and below the point at growing distances.
                int max = Math.max(1, (int) (16.0F / zoom));
                // Above is tried before below at each distance, so a tie goes to the earlier row.
                for (; step <= 8 && offset < 0L; step++) {
                    int delta = step * max;
                    int above = clampedY - delta;
                    if (above < minY) {
                        above = minY;
                    } else if (above > maxY) {
                        above = maxY;
                    }
                    int below = delta + clampedY;
                    if (below < minY) {
                        below = minY;
                    } else if (below > maxY) {
                        below = maxY;
                    }
                    offset = getOffsetForPoint(page, clampedX, above);
                    if (offset >= 0L) {
                        break;
                    }
                    offset = getOffsetForPoint(page, clampedX, below);
                    if (offset >= 0L) {
                        break;
                    }
                }
            }
            if (debug) {
                item.getPageIndex();
            }
        } else {
            offset = -1L;
        }
        // A valid offset is discarded when hitsTextAt reports text at the point, so callers get -1
        // exactly where text is hit.
        if (offset >= 0L && hitsTextAt(x, y, item)) {
            return -1L;
        }
        return offset;
    }

    /**
     * Only acts for a Word view. Resets fonts, render state, selection, edit and redo history and
     * style, then submits at most one cleanup task while cleanupScheduled stays set.
     */
    public final void clearEditState() {
        if (!isWordView()) {
            return;
        }

        this.editRecords.size();
        this.redoRecords.size();

        if (!this.editRecords.isEmpty() || !this.redoRecords.isEmpty()) {
            this.editRecords.isEmpty();
        }

        Set<String> tags = DebugConfig.tags;

        Presenter presenter = this.presenter;
        if (presenter != null) {
            RenderConfig renderConfig = presenter.module.renderConfig;
            if (renderConfig != null) {
                renderConfig.getClass();
            }
        }

        FontManager fontManager = FontManager.getInstance();
        fontManager.cache.clear();
        fontManager.ready = false;
        fontManager.currentIndex = -1;
        fontManager.currentSize = -1.0F;

        // Turning this off also switches findViewIn back to the half-open range [start, end).
        RenderState.Holder.INSTANCE.enabled = false;

        resetSelection();

        FontManager.getInstance().ready = false;
        CopyOnWriteArrayList records = this.editRecords;
        records.clear();
        CopyOnWriteArrayList redo = this.redoRecords;
        redo.clear();
        redo.size();
        records.size();

        applyStyle(null);

        if (BuildFlags.enabled && !this.cleanupScheduled) {
            this.cleanupScheduled = true;
            ControlHost controlHost = this.control;
            ExecutorHolder.getInstance().submit(new DispatchRunnable(13, this, controlHost));
        }
    }

    /**
     * Returns the offset's position relative to its page box, with both coordinates clamped at 0,
     * or null when the page or the rectangle is missing.
     */
    public final int[] getAtTime(int pageIndex, long offset) {
        int y;
        LayoutBox box = this.control.getPage(pageIndex);
        if (box == null) {
            return null;
        }

        Rectangle rect = getPageRect(pageIndex, offset, new Rectangle(), false, null);
        if (rect == null) {
            return null;
        }

        int x = (int) (rect.a - box.x);
        int top = (int) (rect.b - box.y);
        if (x < 0) {
            x = 0;
        }

        if (top < 0) {
            y = 0;
        } else {
            y = top;
        }

        return new int[]{x, y};
    }

    /**
     * Adds each attribute's value to its own list without duplicates, so each list gathers the
     * distinct values across a selection. Booleans and the underline level are stored as 0 or 1.
     */
    public final void collectStyleValues(TextAttributes attributes, ArrayList list, ArrayList list2, ArrayList list3,
            ArrayList list4, ArrayList list5, ArrayList list6, ArrayList list7, ArrayList list8) {
        int fontId = attributes.fontId;
        if (fontId < 0) {
            // Every negative font id is folded into -2, so all unset fonts count as one value.
            fontId = -2;
        }
        if (!list.contains(fontId)) {
            list.add(fontId);
        }
        float fontSize = attributes.fontSize;
        if (!list2.contains(fontSize)) {
            list2.add(fontSize);
        }
        int color = attributes.color;
        if (debug) {
            Integer.toHexString(color);
        }
        if (!list3.contains(color)) {
            list3.add(color);
        }
        int backgroundColor = attributes.backgroundColor;
        if (debug) {
            Integer.toHexString(backgroundColor);
        }
        if (!list4.contains(backgroundColor)) {
            list4.add(backgroundColor);
        }
        int bold = attributes.bold ? 1 : 0;
        if (!list5.contains(bold)) {
            list5.add(bold);
        }
        int italic = attributes.italic ? 1 : 0;
        if (!list6.contains(italic)) {
            list6.add(italic);
        }
        int underline = attributes.underline > 0 ? 1 : 0;
        if (!list7.contains(underline)) {
            list7.add(underline);
        }
        int strike = attributes.strike ? 1 : 0;
        if (!list8.contains(strike)) {
            list8.add(strike);
        }
    }

    /**
     * Returns -1 when the point lies on text, and otherwise the hit-test result, which may already
     * be -1.
     */
    public final long getTextOffsetAt(float x, float y, APageListItem item) {
        long hitTestOffset = hitTest(x, y, item, false);
        if (hitTestOffset < 0 || !hitsTextAt(x, y, item)) {
            return hitTestOffset;
        }
        return -1L;
    }

    /**
     * The nearest flag chooses between a nearest-offset lookup and an exact one. Any negative
     * result is normalised to -1.
     */
    public final long hitTest(float x, float y, APageListItem item, boolean nearest) {
        if (item == null) {
            return -1L;
        }

        PageLayout page = this.control.getPage(item.getPageIndex());
        if (page == null) {
            return -1L;
        }

        // No zero-zoom guard exists here, unlike in getOffsetNearPoint.
        float zoom = this.pageListView.getZoom();
        int left = (int) ((x - item.getLeft()) / zoom);
        int top = (int) ((y - item.getTop()) / zoom);
        int pageX = page.x + left;
        int pageY = page.y + top;

        if (debug) {
            item.getLeft();
            item.getTop();
        }

        long offset = nearest ? page.getNearestOffset(pageX, pageY) : page.getOffset(pageX, pageY, false);

        if (debug) {
            item.getPageIndex();
        }

        if (offset < 0) {
            return -1L;
        }

        return offset;
    }

    public final void jumpToPage(int pageIndex) {
        if (this.pageListView == null) {
            return;
        }

        try {
            this.pageListView.abortScroll();
            // gotoPageNumber takes a 1-based number, so the 0-based index is shifted by one.
            this.pageListView.gotoPageNumber(pageIndex + 1);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Among the top-level nodes, a view that starts exactly at the offset wins. Otherwise the
     * first containing view is used.
     */
    public final BaseView findViewAt(PageLayout pageLayout, long offset) {
        BaseView exact = null;
        if (offset < 0) {
            return null;
        }

        boolean debug = this.debug;
        if (debug) {
            boolean enabled = RenderState.Holder.INSTANCE.enabled;
        }

        BaseView baseView = null;
        LayoutNode node = pageLayout.firstNode;
        while (node != null) {
            BaseView found = this.findViewIn(offset, node);
            if (found != null) {
                if (found.startOffset == offset) {
                    if (debug) {
                        found.getText();
                    }

                    exact = found;
                    break;
                }

                if (baseView == null) {
                    if (debug) {
                        found.getText();
                    }

                    baseView = found;
                }
            }

            node = node.getNext();
        }

        if (exact != null) {
            baseView = exact;
        }

        // At a table that starts exactly at the offset, a preceding non-table, non-blank view
        // ending at that offset is preferred, so the boundary offset resolves to the text before
        // the table.
        if (baseView != null && offset > 0 && PrintWord.isTableType(baseView) && baseView.startOffset == offset) {
            BaseView previous = this.findViewAt(pageLayout, offset - 1);
            if (previous != null && !PrintWord.isTableType(previous) && previous.endOffset == offset
                    && !PrintWord.isBlankLine(previous.getText())) {
                baseView = previous;
            }
        }

        if (baseView != null && debug) {
            baseView.getText();
        }

        return baseView;
    }

    /**
     * Posts a status update first. With no edits and no edit module it sends message 1017. Above
     * 85% memory use it posts a memory warning and gives up.
     */
    public final void saveEdit() {
        Handler handler = this.handler;
        handler.post(new SaveStatusTask(this, 0));
        Presenter presenter = this.presenter;
        boolean hasEditModule = presenter != null && presenter.module.editSession != null
                && presenter.module.editTarget != null;
        if (this.editRecords.isEmpty() && !hasEditModule) {
            handler.sendEmptyMessage(1017);
            return;
        }
        float memoryUsageRatio = getMemoryUsageRatio();
        if (debug) {
            try {
                Runtime runtime = Runtime.getRuntime();
                long maxMemory = runtime.maxMemory();
                long totalMemory = runtime.totalMemory();
                long freeMemory = runtime.freeMemory();
                long usedMemory = totalMemory - freeMemory;
                String.format("%s - Memory: %.1f%%, Used: %dMB, Free: %dMB, Max: %dMB", "saveEdit: start",
                        Float.valueOf((float) usedMemory / maxMemory * 100.0F), Long.valueOf(usedMemory / 1024L / 1024L),
                        Long.valueOf(freeMemory / 1024L / 1024L), Long.valueOf(maxMemory / 1024L / 1024L));
            } catch (Throwable ignored) {
            }
        }
        if (memoryUsageRatio > 0.85F) {
            Throwable error = new Throwable("PrintWord saveEdit fail: Not enough memory to save");
            Set<String> tags = DebugConfig.tags;
            error.getMessage();
            handler.post(new MemoryWarningTask(this, memoryUsageRatio));
            return;
        }
        Throwable error = new Throwable("PrintWord saveEdit fail: No edit module");
        Set<String> tags = DebugConfig.tags;
        error.getMessage();
    }

    /**
     * With RenderState enabled the end offset is inclusive. Otherwise a view covers [start, end).
     * Table cells are searched row by row with the same exact-start-first rule.
     */
    public final BaseView findViewIn(long offset, LayoutNode layoutNode) {
        try {
            if (layoutNode instanceof BaseView) {
                BaseView view = (BaseView) layoutNode;
                long start = view.startOffset;
                long end = view.endOffset;
                String text = view.getText();
                boolean within = true;
                boolean inRange = false;

                if (RenderState.Holder.INSTANCE.enabled) {
                    if (offset < start || offset > end) {
                        within = false;
                    }
                    inRange = within;
                } else if (offset >= start && offset < end) {
                    inRange = true;
                }

                if (debug) {
                    logText(text);
                }

                if (inRange) {
                    return view;
                }

                return null;
            }

            if (layoutNode instanceof Defaults) {
                LayoutNode row = ((Defaults) layoutNode).firstRow;
                BaseView exact = null;
                BaseView candidate = null;

                while (row != null) {
                    if (row instanceof RowGroupLayer) {
                        LayoutNode cell = row.getFirstChild();
                        while (cell != null) {
                            if (cell instanceof ChainedCell) {
                                BaseView found = this.findViewIn(offset, (ChainedCell) cell);
                                if (found != null) {
                                    if (found.startOffset == offset) {
                                        exact = found;
                                        break;
                                    }

                                    if (candidate == null) {
                                        candidate = found;
                                    }
                                }
                            }

                            cell = cell.getNext();
                        }
                    }

                    if (exact != null) {
                        break;
                    }

                    row = row.getNext();
                }

                return exact != null ? exact : candidate;
            }

            LayoutNode child = layoutNode.getFirstChild();
            while (child != null) {
                BaseView found = this.findViewIn(offset, child);
                if (found != null) {
                    return found;
                }

                child = child.getNext();
            }
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }

        return null;
    }

    public final void scrollToOffset(final long offset) {
        if (this.pageListView == null || this.control == null) {
            return;
        }

        if (this.debug) {
            this.pageListView.getHeight();
            this.pageListView.getWidth();
            this.pageListView.getZoom();
        }

        if (offset < 0) {
            return;
        }

        final int pageIndex = getPageIndexFor(offset);
        if (pageIndex < 0) {
            return;
        }

        APageListItem item = this.pageListView.getPageItem(pageIndex);
        LayoutBox box = this.control.getPage(pageIndex);
        Handler handler = this.handler;
        // When the page is not laid out yet, the page is shown first. The call is retried after
        // 200 ms, then up to three more times at 150 ms intervals.
        if (item == null || box == null) {
            this.pageListView.showPage(pageIndex);
            if (handler != null) {
                // Retry until the page item and its layout are available.
                handler.postDelayed(new Runnable() {
                    public int attempts = 0;

                    @Override
                    public final void run() {
                        Object lock = PrintWord.LOCK;
                        PrintWord word = PrintWord.this;
                        // Does nothing once the view is detached, so a retry never runs against a
                        // torn-down view.
                        if (!word.isViewAttached()) {
                            return;
                        }

                        APageListView listView = word.pageListView;
                        APageListItem pageItem = listView != null ? listView.getPageItem(pageIndex) : null;
                        ControlHost host = word.control;
                        PageLayout page = host != null ? host.getPage(pageIndex) : null;
                        if (pageItem != null && page != null) {
                            word.scrollToOffset(offset);
                        } else {
                            int count = this.attempts;
                            if (count < 3) {
                                count++;
                                this.attempts = count;
                                Handler retryHandler = word.handler;
                                if (retryHandler != null) {
                                    retryHandler.postDelayed(this, 150L);
                                }
                            }
                        }
                    }
                }, 200L);
            }

            return;
        }

        if (pageIndex != this.pageListView.getCurrentIndex()) {
            this.pageListView.setCurrentIndex(pageIndex);
        }

        Rectangle rect = getPageRect(pageIndex, offset, new Rectangle(), false, null);
        if (rect == null) {
            return;
        }

        // An empty-height rectangle is replaced by the alternate lookup only if that gives a real
        // height.
        if (rect.d <= 0.0) {
            Rectangle fallback = getPageRect(pageIndex, offset, new Rectangle(), true, null);
            if (fallback != null && fallback.d > 0.0) {
                rect = fallback;
            }
        }

        int x = (int) (rect.a - box.x);
        if (x < 0) {
            x = 0;
        }

        int top = (int) (rect.b - box.y);
        // Aims 40 page units below the caret top.
        int y = top + 40;
        if (y < 0) {
            y = 0;
        }

        float zoom = this.pageListView.getZoom();
        int height = this.pageListView.getMeasuredHeight();
        float screenY = item.getTop() + (y * zoom);
        boolean outside = screenY < 0.0f || screenY > ((float) height);
        // Scrolls when the point is off-screen or in the lower half. While the keyboard is up,
        // only off-screen points scroll.
        boolean shouldScroll = outside || screenY > height * 0.5f;

        if (this.imeVisible && !outside) {
            shouldScroll = false;
        }

        if (shouldScroll) {
            this.pageListView.setImeAdjustingLayout(true);
            // The extra scroll offset is dropped while the keyboard is visible.
            this.pageListView.scrollToPosition(x, y, this.imeVisible ? 0 : this.scrollOffset);

            if (handler != null) {
                if (this.imeSettleTask != null) {
                    handler.removeCallbacks(this.imeSettleTask);
                }

                // Any earlier settle task is replaced, so only the latest one fires, 1.5 s after
                // the last scroll.
                this.imeSettleTask = new ImeSettleTask(this, 0);
                handler.postDelayed(this.imeSettleTask, 1500L);
            }
        }

        float currentZoom = this.pageListView.getZoom();
        if (currentZoom > 0.0f) {
            this.lastZoom = currentZoom;
        }

        this.lastScrollX = x;
        this.lastScrollY = y;
        this.lastScrollOffset = offset;

        // The layout and insets listeners are each registered once per instance, guarded by these
        // flags.
        if (!this.layoutListenerAdded) {
            this.layoutListenerAdded = true;
            this.pageListView.addOnLayoutChangeListener(new LayoutChangeListener(this));
        }

        if (!this.insetsListenerAdded) {
            MultiActionCallback multiActionCallback = new MultiActionCallback(this, 8);
            WeakHashMap<View, X_2> weakHashMap = S_2.a;
            S_2.d_2.l(this.pageListView, multiActionCallback);
            this.insetsListenerAdded = true;
            S_2.c_2.c(this.pageListView);
        }
    }

    /**
     * Gives up after three attempts for the same offset. A new offset resets the count. Repeated
     * calls within the 32 ms delay collapse into one run.
     */
    public final boolean scheduleScrollToOffset(long offset) {
        if (this.pageListView == null) {
            return false;
        }

        if (offset != this.retryOffset) {
            this.retryOffset = offset;
            this.retryCount = 0;
        }

        int count = this.retryCount;
        if (count >= 3) {
            Set<String> tags = DebugConfig.tags;
            return false;
        }

        int attempt = count + 1;
        this.retryCount = attempt;
        this.requestedOffset = offset;
        this.requestedAttempt = attempt;
        this.pageListView.removeCallbacks(this.scrollRetryRunnable);
        this.pageListView.postDelayed(this.scrollRetryRunnable, 32L);
        return true;
    }

    public final void centerPageItem(final int pageIndex, final float zoom, final int x, final int attempt) {
        Handler handler = this.handler;
        if (this.pageListView == null || handler == null) {
            return;
        }

        final APageListItem item = this.pageListView.getPageItem(pageIndex);
        if (item == null) {
            return;
        }

        // Waits in 100 ms steps for scrolling to stop, but centers anyway from the fifth attempt
        // on.
        if (!this.pageListView.isScrolling() || attempt >= 5) {
            centerItem(item, x, zoom);
        } else {
            handler.postDelayed(new PageRenderTask(this, pageIndex, x, zoom, attempt), 100L);
        }
    }
}
