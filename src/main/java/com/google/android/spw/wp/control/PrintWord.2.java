package com.google.android.spw.wp.control;

import app.tasks.RenderState;

import app.layout.ControlHost;
import layout.ParagraphView;
import layout.SectionView;
import layout.TextRunView;

import debug.DebugConfig;

import app.ui.tasks.ActionTask;
import app.ui.tasks.DispatchRunnable;
import app.ui.tasks.DispatchTask;

import app.callbacks3.UiTaskRunner;

import dispatch.CaseRunnable;
import dispatch.RetryRunnable;

import compat.InsetsState;
import compat.ViewAnimator;
import compat.ViewSupport;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.google.android.spw.java.awt.Rectangle;
import com.google.android.spw.system.beans.pagelist.APageListItem;
import com.google.android.spw.system.beans.pagelist.APageListView;
import com.google.android.spw.system.beans.pagelist.PageListLayout;

import app.theme2.RenderConfig;

import app.save.WordSaveBean;

import java.util.ArrayDeque;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import pages.PageCallbacks;

import nodes.EditAttributes;
import nodes.PageNode;
import nodes.ViewNode;

import app.ixmeren.ActionRunnable;
import app.print.render.ActionRunner;
import app.print.render.HighlightScrollTask;
import app.dispatch3.LayoutListenerRunnable;
import app.print.render.PageNavigationTask;
import app.print.render.Presenter;
import selection.Selection;

/**
 * Page-list host that keeps the undo and redo stacks, tracks the selection and moves zoom and
 * scroll when the soft keyboard appears or goes away. Callers touch the view state from the main
 * looper, where the handler posts.
 */
public class PrintWord extends FrameLayout implements PageCallbacks {

    /**
     * Token for every task posted by postDelayedAction and scheduleAction, so a type-0 request can
     * drop all pending ones with a single removeCallbacksAndMessages call.
     */
    public static final Object LOCK = new Object();

    public APageListItem focusItem;
    public APageListItem startItem;
    public APageListItem endItem;
    public final boolean debugEnabled = DebugConfig.isEnabled();
    public final Rect clipRect = new Rect();
    public final Rect clipRect2 = new Rect();
    public final Rectangle bounds = new Rectangle();
    public final Rectangle cursorRect = new Rectangle();
    public long lastEditTime = -1L;
    public final PageHandler handler = new PageHandler(this, Looper.getMainLooper());
    public final ScrollListener scrollListener = new ScrollListener(this);
    public boolean pendingRelayout = false;
    public boolean zoomPending = false;
    public boolean exactMode = false;
    public long anchorStartTime = -1L;
    public long anchorEndTime = -1L;
    public boolean imeAdjusting = false;
    public float initialZoom = -1f;
    // Last zoom used when monitoring IME visibility changes
    public float lastZoom = -1f;
    public int startPage = 0;
    public int endPage = 0;
    public long lastRenderTime = -1L;
    public int lastPage = Integer.MIN_VALUE;
    public boolean redrawPending = false;
    public volatile int layoutVersion;
    public boolean animating;
    public final Runnable postTask;
    public long lastEventTime;
    public long endTime;
    public long firstPage;
    public long highlightEnd;
    public int pendingCount;
    public boolean layoutDirty;
    public final RefreshTask callback;
    public long lastLayoutTime;
    public int layoutPasses;
    public long lastScrollTime;
    public final HighlightTask listener;
    public final boolean[] pageFlags;
    /**
     * Undo stack: the last element is the next op to undo. undo moves it onto afterEditListeners,
     * and redo moves it back.
     */
    public final CopyOnWriteArrayList beforeEditListeners;
    public final CopyOnWriteArrayList afterEditListeners;
    public float density;
    public Presenter presenter;
    public ControlHost controller;
    public APageListView pageList;
    public int offsetX;
    public int dp12Px;

    /**
     * Force a full view refresh.
     */
    public final void refreshLayout() {
        if (pageList != null) {
            pageList.resetPages();
            pageList.requestLayout();
            pageList.post(new ActionTask(this, 19));
        }
    }

    /**
     * Redo the last undone editing operation.
     */
    public final void redo() {
        long startTime = SystemClock.uptimeMillis();
        if (!afterEditListeners.isEmpty() && this.isWordView()) {
            // The top op is moved to the undo stack before applyStyle runs, so the two stack sizes
            // always add up to the same total.
            WordSaveBean op = (WordSaveBean) afterEditListeners.remove(afterEditListeners.size() - 1);
            beforeEditListeners.add(op);
            DebugConfig.log("redo-op-" + (int) op.getOperationType());
            if (debugEnabled) {
                String hex = Integer.toHexString(op.getOperationType() & 0xFFFF);
                int undoSize = beforeEditListeners.size();
                int redoSize = afterEditListeners.size();
                if ((op.getOperationType() & 0xFFFF) == 16385 && op.getSelectText() != null) {
                    String selectText = op.getSelectText();
                }
                String pending = op.getPendingTexts() != null ? String.valueOf(((ArrayDeque) op.getPendingTexts()).isEmpty()) : "null";

                if (op.getPendingTexts() != null && !((ArrayDeque) op.getPendingTexts()).isEmpty()) {
                    for (String pendingText : (ArrayDeque<String>) (ArrayDeque) op.getPendingTexts()) {

                    }
                }
            }

            int undoBefore = beforeEditListeners.size();
            int redoBefore = afterEditListeners.size();
            this.applyStyle(op);

            if (handler != null) {
                handler.post(new DispatchRunnable(this, 23));
            }

            // Overflow-type ops skip the follow-up task and get only the generic refresh posted
            // above.
            if (handler != null && !op.isOverflowType()) {
                handler.post(new UiTaskRunner(11, this, op));
            }


            if (debugEnabled) {
                long duration = SystemClock.uptimeMillis() - startTime;
                int undoAfter = beforeEditListeners.size();
                int redoAfter = afterEditListeners.size();

            }
        }
    }

    /**
     * Reset the edit state of every text run on the current page.
     */
    public final void clearCurrentPageEditAttributes() {
        try {
            PageNode currentPageView = getCurrentPageView();
            if (currentPageView == null) {
                return;
            }
            // Walks only three levels: sections under the page, paragraphs under a section, runs
            // under a paragraph. Runs nested any deeper are not reset.
            for (ViewNode section = currentPageView.firstChild; section != null; section = section.getNextSibling()) {
                if (section instanceof SectionView) {
                    for (ViewNode paragraph = section.getFirstChild(); paragraph != null; paragraph = paragraph.getNextSibling()) {
                        if (paragraph instanceof ParagraphView) {
                            for (ViewNode run = paragraph.getFirstChild(); run != null; run = run.getNextSibling()) {
                                if (run instanceof TextRunView) {
                                    EditAttributes attributes = ((TextRunView) run).editAttributes;
                                    if (attributes != null) {
                                        // Puts the run back into its unedited state. needsMeasure
                                        // forces the next layout pass to measure it again with the
                                        // reset position and scale.
                                        attributes.activeIndex = -1;
                                        attributes.scrollOffset = 0;
                                        attributes.position = attributes.basePosition;
                                        attributes.modified = false;
                                        attributes.editing = false;
                                        attributes.composing = false;
                                        attributes.anchor = Integer.MIN_VALUE;
                                        attributes.cachedScale = -1.0F;
                                        attributes.needsMeasure = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.getMessage();
            DebugConfig.log("clearCurrentPageEditAttributes-error");
        }
    }

    /**
     * Undo the last editing operation.
     */
    public final void undo() {
        long startTime = SystemClock.uptimeMillis();
        if (!beforeEditListeners.isEmpty() && this.isWordView()) {
            // Mirrors redo: the op moves from the undo stack to the redo stack before it is
            // reapplied.
            WordSaveBean op = (WordSaveBean) beforeEditListeners.remove(beforeEditListeners.size() - 1);
            afterEditListeners.add(op);
            if (debugEnabled) {
                String hex = Integer.toHexString(op.getOperationType() & 0xFFFF);
                int undoSize = beforeEditListeners.size();
                int redoSize = afterEditListeners.size();
            }

            if (debugEnabled) {
                String pending = op.getPendingTexts() != null ? String.valueOf(((ArrayDeque) op.getPendingTexts()).isEmpty()) : "null";

                int undoBefore = beforeEditListeners.size();
                int redoBefore = afterEditListeners.size();

                if (op.getPendingTexts() != null && !((ArrayDeque) op.getPendingTexts()).isEmpty()) {
                    for (String pendingText : (ArrayDeque<String>) (ArrayDeque) op.getPendingTexts()) {

                    }
                }
            }

            int undoBefore = beforeEditListeners.size();
            int redoBefore = afterEditListeners.size();
            this.applyStyle(op);

            if (handler != null) {
                handler.post(new ActionRunner(this, 2));
            }

            if (handler != null && !op.isOverflowType()) {
                handler.post(new DispatchTask(16, this, op));
            }


            if (debugEnabled) {
                long duration = SystemClock.uptimeMillis() - startTime;
                int undoAfter = beforeEditListeners.size();
                int redoAfter = afterEditListeners.size();

            }
        }
    }

    /**
     * Clear the current text selection and the cached selection state.
     */
    public final void resetSelection() {
        if (presenter != null) {
            RenderConfig config = presenter.session.config;
        }

        // Bounds and flags are cleared only when a Word view has a highlight. The anchor and
        // timing fields further down are reset on every call.
        if (this.isWordView()) {
            Word textView = ((Word) controller.getControl().getView());
            Selection selection = textView.getHighlight();
            if (selection != null) {
                pageFlags[4] = false;
                pageFlags[3] = false;
                pageFlags[2] = false;
                pageFlags[1] = false;
                pageFlags[0] = false;
                selection.clear();
                presenter.session.config.getClass();
                clipRect.set(0, 0, 0, 0);
                clipRect2.set(0, 0, 0, 0);
                bounds.setBounds(0, 0, 0, 0);
                cursorRect.setBounds(0, 0, 0, 0);

                if (pageList != null) {
                    // Null start and end tell the page list there is no selection to draw.
                    pageList.updateSelectionBounds(null, null, offsetX, dp12Px, false, false);
                    pageList.requestLayout();
                }

            }
        }
        startItem = null;
        endItem = null;
        lastEventTime = 0;
        endTime = 0;
        firstPage = -1;
        highlightEnd = -1;
        exactMode = false;
        anchorStartTime = -1;
        anchorEndTime = -1;
    }

    /**
     * Post an action to the handler queue with proper scheduling.
     */
    public final void postDelayedAction(int op, int structureType, int delay, String text) {
        if (handler == null) return;
        // Only delay codes 0, 1 and 2 are accepted. Anything larger is ignored.
        if (delay > 2) return;

        // Code 0 gives 16 ms, code 1 gives 80 ms, and any other accepted code, including negative
        // ones, gives 200 ms.
        long delayMs = (delay == 0) ? 16 : (delay == 1) ? 80 : 200;

        // The shortest delay supersedes everything pending under LOCK, including tasks posted by
        // scheduleAction.
        if (delay == 0) {
            handler.removeCallbacksAndMessages(LOCK);
        }

        Runnable action = new HighlightScrollTask(this, op, structureType, delay, text);
        handler.postAtTime(action, LOCK, SystemClock.uptimeMillis() + delayMs);
    }

    /**
     * Reacts only to a real change in IME visibility. A repeat call with the same imeShown value
     * does nothing, because imeAdjusting already holds that value.
     */
    public final void onImeVisibilityChanged(boolean imeShown, boolean isForced) {
        boolean pageAtTop = true;
        APageListView aPageListView = pageList;
        if (aPageListView == null) return;
        float prevZoom = initialZoom > 0 ? initialZoom : aPageListView.getZoom();


        boolean isReopen = (imeShown != imeAdjusting);
        if (isReopen) {
            imeAdjusting = imeShown;
        }
        // Adjusts nothing until the page layout is ready and the session is not paused.
        // imeAdjusting is still updated first, so a skipped change is not replayed later.
        if (aPageListView.isPageLayoutReady() && (presenter == null || !presenter.session.paused) && isReopen) {
            boolean zoomOnIme = RenderConfig.zoomOnIme;
            boolean free = imeAdjusting;
            if (!zoomOnIme) {
                if (free) {
                    if (controller != null) {
                        // The caret position is tried first, then the end of a non-empty
                        // highlight, then lastRenderTime. The first value that is not negative is
                        // used.
                        long pageIndex = RenderState.Holder.instance.caretPosition;
                        if (pageIndex < 0) {
                            View textView = null;
                            if (controller.getControl() != null) {
                                textView = controller.getControl().getView();
                            }
                            if (textView instanceof Word) {
                                Selection selection = ((Word) textView).getHighlight();
                                if (selection != null && selection.getStart() < selection.getEnd()) {
                                    pageIndex = selection.getEnd();
                                }
                            }
                        }
                        if (pageIndex < 0) {
                            pageIndex = lastRenderTime;
                        }
                        if (pageIndex >= 0) {
                            int targetPageIndex = findPageIndex(pageIndex);
                            if (targetPageIndex >= 0) {
                                View pageView = aPageListView.getPageItemView(targetPageIndex);
                                if (pageView != null) {
                                    int[] offset = getScrollOffset(targetPageIndex, pageIndex);
                                    if (offset != null) {

                                        WeakHashMap<View, ViewAnimator> animators = ViewSupport.animators;
                                        InsetsState insets = ViewSupport.InsetsApi.getRootInsets(aPageListView);
                                        int keyboardHeight = insets != null && insets.impl.isVisible(8) ? insets.impl.getInsets(8).bottom : 0;
                                        if (keyboardHeight > 0) {
                                            int zoomLocationInWindow[] = new int[2];
                                            aPageListView.getLocationInWindow(zoomLocationInWindow);
                                            int rootHeight = aPageListView.getRootView() != null ? aPageListView.getRootView().getHeight() : 0;
                                            if (rootHeight > 0) {


                                                // Height left between the top of the list and the
                                                // keyboard. If that band is under 120 px, the
                                                // keyboard is left out of the measured height so a
                                                // tiny window still gets a usable area.
                                                int VIEWheight = rootHeight - keyboardHeight - zoomLocationInWindow[1];
                                                int effectiveHeight = Math.min(VIEWheight, aPageListView.getMeasuredHeight() - keyboardHeight);
                                                if (effectiveHeight < 120)
                                                    effectiveHeight = Math.min(VIEWheight, aPageListView.getMeasuredHeight());
                                                float scaledPageY = pageView.getTop() + (offset[1] * aPageListView.getZoom());
                                                // The caret counts as visible only when it sits at
                                                // least 40 px above the bottom of the usable area.
                                                boolean isAboveIME = scaledPageY >= 0 && scaledPageY <= effectiveHeight - 40;

                                                if (debugEnabled) {
                                                    int pageTop = pageView.getTop();
                                                    int pageHeight = pageView.getMeasuredHeight();
                                                    int viewHeight = aPageListView.getMeasuredHeight();
                                                }
                                                // Scroll the caret above the keyboard when it would be covered
                                                if (!isAboveIME) {
                                                    aPageListView.setImeAdjustingLayout(true);
                                                    aPageListView.scrollToPagePoint(offset[0], offset[1], keyboardHeight);
                                                }
                                            }
                                        }

                                    }
                                }

                            }


                        }
                    }

                    // Waits for the layout change the keyboard causes. The runnable posted 1500 ms
                    // later deals with the listener in case no layout ever fires.
                    if (handler != null && !isForced) {
                        int heightSizer = aPageListView.getHeight();
                        ViewTreeObserver viewTreeObserver = aPageListView.getViewTreeObserver();
                        ViewTreeObserver.OnGlobalLayoutListener[] imeLayoutListenerRef = new ViewTreeObserver.OnGlobalLayoutListener[1];
                        boolean[] imeLayoutListenerCompleted = new boolean[1];
                        imeLayoutListenerRef[0] = new LayoutListenerRunnable(this, heightSizer, viewTreeObserver, imeLayoutListenerRef, imeLayoutListenerCompleted);
                        viewTreeObserver.addOnGlobalLayoutListener(imeLayoutListenerRef[0]);
                        handler.postDelayed(new CaseRunnable(1, this, imeLayoutListenerCompleted, viewTreeObserver, imeLayoutListenerRef), 1500);
                    } else {


                        aPageListView.setImeAdjustingLayout(false);
                        refreshLayout();
                    }

                } else if (!free) {
                    aPageListView.setImeAdjustingLayout(false);
                    aPageListView.requestLayout();
                    aPageListView.post(new ActionRunner(this, 1));
                }

                return;
            }

            // Integer.MIN_VALUE means no computed scroll target. It reaches lastPage when the
            // keyboard is missing or the caret page cannot be found.
            int targetY = Integer.MIN_VALUE;
            if (free) {
                aPageListView.stopFling();
                PageListLayout state = aPageListView.layoutState;
                if (state != null) {
                    state.pendingOffsetX = 0;
                    state.pendingOffsetY = 0;
                }

                float zoom = aPageListView.getZoom();
                if (zoom <= 0f) zoom = prevZoom;

                lastZoom = zoom;

                float baseZoom;
                if (aPageListView.hasUserZoom()) {
                    baseZoom = aPageListView.userZoom;
                    if (baseZoom <= 0f) baseZoom = aPageListView.getPresetZoom(0);
                } else {
                    baseZoom = aPageListView.getPresetZoom(1);
                    if (baseZoom <= 0f) baseZoom = aPageListView.getFitZoom();
                }
                if (baseZoom <= 0f) baseZoom = 1f;

                // With the keyboard open, the target zoom is twice the base: the user zoom if one
                // is set, otherwise a preset, then the fit zoom, then 1.
                float newZoom = baseZoom * 2f;
                if (debugEnabled) {
                    int vh = aPageListView.getHeight();
                }

                final float EPS = 1e-6f;
                // Returns early when the current zoom is already above the target by more than
                // EPS, so the view is never zoomed out while the IME is opening.
                if (!(zoom < newZoom - EPS || Math.abs(zoom - newZoom) < EPS)) {
                    return;
                }

                aPageListView.setImeAdjustingLayout(true);

                float delta = zoom - newZoom;
                final float MIN_DELTA = 1e-3f;

                // When the zoom is already almost at the target, there is no anchor to solve for,
                // since dividing by delta would blow up.
                if (!(Math.abs(delta) < MIN_DELTA)) {
                    long pageIndex = lastRenderTime >= 0 ? lastRenderTime : RenderState.Holder.instance.caretPosition;
                    if (pageIndex >= 0) {
                        int targetPageIndex = findPageIndex(pageIndex);
                        if (targetPageIndex >= 0) {
                            View pageView = aPageListView.getPageItemView(targetPageIndex);
                            if (pageView != null) {
                                int[] location = new int[2];
                                aPageListView.getLocationInWindow(location);
                                int rootHeight = aPageListView.getRootView().getHeight();

                                WeakHashMap<View, ViewAnimator> animators = ViewSupport.animators;
                                InsetsState insets = ViewSupport.InsetsApi.getRootInsets(aPageListView);
                                int keyboardHeight = insets != null && insets.impl.isVisible(8) ? insets.impl.getInsets(8).bottom : 0;

                                if (keyboardHeight > 0) {
                                    int visibleHeight = Math.max(aPageListView.getHeight() - keyboardHeight, 120);
                                    int effectiveBottomY = Math.max(Math.min(rootHeight - keyboardHeight - location[1], visibleHeight), 120);

                                    // Aims to put the caret 73% of the way down the visible band.
                                    // For example, with a band of 1000 px the caret goes to 730
                                    // px.
                                    int caretTargetY = effectiveBottomY * 73 / 100;
                                    int top = pageView.getTop();
                                    float pageTop = top;
                                    float scaledCaretY = Math.max(0, endPage - 40) * zoom + pageTop;

                                    // Picks the fixed point of the zoom so the caret lands on
                                    // caretTargetY. For a point y, the new position is (y -
                                    // targetY) * newZoom / zoom + targetY.
                                    targetY = (int) ((caretTargetY - scaledCaretY) * zoom / delta + scaledCaretY);

                                    float screenTopY = (top - targetY) * newZoom / zoom + targetY;
                                    if (top > 0) {
                                        pageAtTop = false;
                                    }
                                    redrawPending = pageAtTop;

                                    // Keeps the top of the page from moving lower than 0 when the
                                    // page already starts at or above the top of the view.
                                    // Otherwise it may sit up to 20% down the band. If it would go
                                    // past that limit, targetY is solved again so the page top
                                    // lands exactly on the limit.
                                    float maxSafeScreenY = pageAtTop ? 0 : effectiveBottomY * 20 / 100;
                                    if (screenTopY > maxSafeScreenY) {
                                        targetY = (int) ((maxSafeScreenY * zoom - pageTop * newZoom) / delta);
                                    }
                                }
                            }
                        }
                    }
                }


                lastPage = targetY;

                animateScrollTo(aPageListView.getZoom(), newZoom, startPage, endPage);


            } else {
                // The keyboard has closed, so the pending postTask and the animation flags are
                // cancelled before the zoom is restored.
                aPageListView.setImeAdjustingLayout(false);
                if (handler != null) {
                    handler.removeCallbacks(postTask);
                }
                animating = false;
                redrawPending = false;

                // Restore the saved zoom, anchored at the page under the view center.
                if (lastZoom > 0f) {
                    aPageListView.setImeZoomSettling(true);
                    float currentZoom = aPageListView.getZoom();
                    int centerX = aPageListView.getWidth() / 2;
                    int centerY = aPageListView.getHeight() / 2;
                    View found = null;
                    int childCount = aPageListView.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        APageListItem item = (APageListItem) aPageListView.getChildAt(i);
                        if (item != null) {
                            int left = item.getLeft();
                            int top = item.getTop();
                            int right = item.getRight();
                            int bottom = item.getBottom();
                            if (centerX >= left && centerX <= right && centerY >= top && centerY <= bottom) {
                                found = item;
                                break;
                            }
                        }
                    }
                    if (found == null) {
                        found = aPageListView.getCurrentPageView();
                    }
                    if (found != null) {
                        float zoom = aPageListView.getZoom();
                        // The anchor is the view center converted into unscaled page coordinates.
                        // The zoom is clamped to at least 0.0001 so a zero zoom cannot divide by
                        // zero.
                        int anchorX = (int) ((centerX - found.getLeft()) / Math.max(zoom, 0.0001f));
                        int anchorY = (int) ((centerY - found.getTop()) / Math.max(zoom, 0.0001f));
                        if (anchorX < 0) anchorX = 0;
                        if (anchorY < 0) anchorY = 0;
                        animateScrollTo(zoom, lastZoom, anchorX, anchorY);
                    } else {
                        animateScrollTo(aPageListView.getZoom(), lastZoom, startPage, endPage);
                    }
                    final float restoreZoom = lastZoom;
                    // When the zoom is already at the saved value, the animation changes nothing,
                    // so the settling state is ended and a relayout is forced right away.
                    if (Math.abs(currentZoom - restoreZoom) < 0.001f) {
                        aPageListView.pendingScrollTarget = Integer.MIN_VALUE;
                        aPageListView.requestLayout();
                        aPageListView.post(new ActionRunnable(this, 22));
                        aPageListView.setImeZoomSettling(false);
                    }
                    lastZoom = -1f;
                }
            }
        }
    }

    /**
     * Schedule an action with delay based on type.
     */
    public final void scheduleAction(int op, int delayType, String text) {
        if (handler == null) return;
        if (delayType > 2) return;

        long delayMs = (delayType == 0) ? 16 : (delayType == 1) ? 80 : 200;

        if (delayType == 0) {
            handler.removeCallbacksAndMessages(LOCK);
        }

        Runnable action = new PageNavigationTask(this, op, delayType, text);
        handler.postAtTime(action, LOCK, SystemClock.uptimeMillis() + delayMs);
    }

    public final void scrollToItemAt(APageListItem item, long time) {
        if (pageList == null || controller == null) return;
        if (time < 0) return;

        int pageIndex = item.getPageIndex();
        int[] offset = getScrollOffset(pageIndex, time);
        if (offset == null) return;
        int focusOffsetX = offset[0];
        int focusOffsetY = offset[1];
        float zoom = pageList.getZoom();
        int viewHeight = pageList.getMeasuredHeight();
        float focusyPx = focusOffsetY * zoom + item.getTop();
        // When the focus point is below the middle of the view, it first scrolls one half-height
        // in a 1 ms scroll, then scrolls to the point itself.
        if (focusyPx > viewHeight / 2f) {
            int top = viewHeight / 2;
            PageListLayout state = pageList.layoutState;
            if (state != null) {
                Scroller scroller = state.scroller;
                if (scroller != null && state.attachedView != null) {
                    state.lastY = 0;
                    state.lastX = 0;
                    scroller.startScroll(0, 0, 0, top, 1);
                    state.scheduleScroll();
                }
            }
        }

        pageList.scrollToPagePoint(focusOffsetX, focusOffsetY, 0);
    }

    /**
     * Clamp the current page index to the page count, retrying while the layout is still in progress.
     */
    public final void ensureCurrentPage(int retryCount, String debugTag) {
        if (pageList != null && controller != null) {
            int currentIndex = pageList.getCurrentIndex();
            int pageCount = controller.getPageCount();
            if (debugEnabled) {
                String threadName = Thread.currentThread().getName();

            }
            // A pageCount of 0 never counts as past the end, so an empty document is never clamped
            // to index -1.
            boolean isBeyondEnd = currentIndex >= pageCount && pageCount > 0;
            if (isBeyondEnd && controller.isLayoutInProgress()) {
                // Tries again every 64 ms, at most 5 times, while layout is still running. After
                // the last try it gives up and leaves the index unclamped.
                if (retryCount < 5) {
                    pageList.postDelayed(new RetryRunnable(this, debugTag, retryCount + 1, 3), 64);
                }
                return;
            }
            if (isBeyondEnd) {
                pageList.setCurrentIndex(pageCount - 1);
            }

            if (this.isViewAttached()) {
                pageList.requestLayout();
            }
        }
    }
}
