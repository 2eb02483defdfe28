package com.google.android.spw.wp.control;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import com.google.android.spw.java.awt.Rectangle;
import com.google.android.spw.system.beans.pagelist.APageListItem;
import com.google.android.spw.system.beans.pagelist.APageListView;
import com.google.android.spw.system.beans.pagelist.PageListConfig;
import debug.DebugConfig;
import app.tasks.RenderState;
import app.tasks.StyleKey;
import app.tasks.ViewActionRunnable;
import app.font2.FontManager;
import gesture.PageCallbacks;
import gesture.PageScroller;
import java.util.ArrayList;
import java.util.List;
import app.layout.ConstantSupplier2;
import app.layout.ControlHost;
import app.print.render.ImeSettleTask;
import app.print.render.Presenter;
import app.theme2.RenderConfig;
import selection.Selection;
import app.style.ElementData;
import app.style.StyleDecoder;
import app.style.ViewContext;

/*
 * Print-layout word view: handles touch input, the selection handles and
 * text-format commands.
 */
public class PrintWord extends FrameLayout implements PageCallbacks {
    public ImeSettleTask pageEditor;
    public ViewContext currentPosition;
    public APageListItem startItem;
    public APageListItem endItem;
    public final boolean debugEnabled = DebugConfig.isEnabled();
    public boolean pendingSelection = false;
    public final Rect startHandleRect = new Rect();
    public final Rect endHandleRect = new Rect();
    public final Rectangle startHandleBounds = new Rectangle();
    public final Rectangle endHandleBounds = new Rectangle();
    public boolean draggingStart = false;
    public boolean draggingEnd = false;
    public int counter = 0;
    /**
     * Holds -1 while no selection has been recorded. The move and settle branches check for values
     * of 0 or more before using it as a fallback offset.
     */
    public long lastSelectionStart = -1L;
    public long lastSelectionEnd = -1L;
    public float handleOffsetX = 0.0F;
    public float handleOffsetY = 0.0F;
    /**
     * Built on the main looper so that delayed tap messages and handle-settle callbacks run on the
     * UI thread, in the same place as the touch events they follow.
     */
    public final PageHandler handler = new PageHandler(this, Looper.getMainLooper());
    /**
     * The anchor offset of the selection being built or dragged. -1 means "not yet resolved", and
     * several branches test for exactly -1, so any other negative value would skip that test.
     */
    public long cursorOffset = -1L;
    /**
     * -1 means "no press recorded". The release and settle branches compare against -1 or 0 to
     * tell a real press point from an unset one.
     */
    public float pressX = -1.0F;
    public float pressY = -1.0F;
    public float endDragX = -1.0F;
    public float endDragY = -1.0F;
    public float startDragX = -1.0F;
    public float startDragY = -1.0F;
    public boolean startDragMoved = false;
    public boolean endDragMoved = false;
    public boolean anchorRangeActive = false;
    public long anchorRangeStart = -1L;
    public long anchorRangeEnd = -1L;
    public boolean pendingRelayout = false;
    /**
     * Integer.MIN_VALUE marks that no page has been seen yet, so the first real page index always
     * differs from it.
     */
    public int lastPage = Integer.MIN_VALUE;
    public boolean zoomPending = false;
    public boolean exactMode = false;
    public boolean imeAdjusting = false;
    public final Runnable idleRunnable;
    public volatile boolean cancelled;
    public volatile long frameTime;
    public volatile int lastMeasuredHeight;
    public boolean animating;
    public long lastEventTime;
    public long lastDoubleTapTime;
    public volatile boolean busy;
    public volatile long lastSeenPage;
    public int lastPageIndex;
    public boolean redrawPending;
    public final PageObserver pageObserver;
    public int liveIndex;
    public long idleCount;
    public long anchorTime;
    public final Rect pageBounds;
    public Presenter presenter;
    public ControlHost controller;
    public APageListView pageList;
    public int offsetX;
    public int offsetY;

    @Override
    public final boolean onTouchAction(View view, MotionEvent ev, MotionEvent ev2, float distanceX, float distanceY, byte eventType, float value) {
        APageListView list = this.pageList;
        Presenter pres = this.presenter;
        // Called before the handle rectangles are read. It runs on every event, whatever the
        // branch.
        clearDocumentRef();
        ControlHost conn = this.controller;
        Rect endRect = this.endHandleRect;
        Rect startRect = this.startHandleRect;
        Rectangle endBounds = this.endHandleBounds;
        Rectangle startBounds = this.startHandleBounds;
        boolean debugFlag = this.debugEnabled;
        dispatch: {
            // Press. Records the press point and, if it lands on a selection handle, starts a
            // handle drag and snapshots the current highlight.
            if (eventType == 1) {
                if (ev == null) {
                    return true;
                }
                if (list == null) {
                    return true;
                }
                this.pressX = ev.getX();
                this.pressY = ev.getY();
                if (list.isSelecting()) {
                    if (!isWordView()) {
                        return true;
                    }
                    float downX = this.pressX;
                    // A coordinate of exactly 0 is treated as "no position", so a press on the
                    // exact top or left edge never starts a handle drag.
                    if (downX != 0.0F) {
                        float downY = this.pressY;
                        if (downY != 0.0F) {
                            boolean onStart = startRect.contains((int) downX, (int) downY)
                                    || hitsHandle(this.pressX, this.pressY, startBounds, true);
                            // The start handle wins when both hit areas overlap, so a single press
                            // never drags both ends.
                            boolean onEnd = !onStart && (endRect.contains((int) this.pressX, (int) this.pressY)
                                    || hitsHandle(this.pressX, this.pressY, endBounds, false));
                            if (debugFlag) {
                                startRect.toShortString();
                                endRect.toShortString();
                                list.isSelectionVisible();
                            }
                            if (onStart) {
                                // Stores the distance from the finger to the handle's anchor
                                // corner, so the handle does not jump under the finger. The
                                // vertical corner depends on RenderConfig.reverseX. When it is
                                // false the bottom edge (b + d) is used. For example, b=100, d=20
                                // and pressY=130 give an offset of -10.
                                this.handleOffsetX = startBounds.a - this.pressX;
                                this.handleOffsetY = RenderConfig.reverseX
                                        ? startBounds.b - this.pressY
                                        : startBounds.b + startBounds.d - this.pressY;
                                // Incremented on each handle grab. PageScroller jobs capture this
                                // value on release, which lets a job tell whether a newer drag has
                                // begun since it was posted.
                                this.counter++;
                                this.draggingStart = true;
                                list.setIsChangeSelectArea(true);
                                if (pres != null) {
                                    pres.getAppControl();
                                }
                                View controlView;
                                Selection hl;
                                if (conn != null && conn.getControl() != null
                                        && (controlView = conn.getControl().getView()) instanceof Word) {
                                    hl = ((Word) controlView).getHighlight();
                                } else {
                                    hl = null;
                                }
                                if (hl != null) {
                                    this.lastSelectionStart = hl.getStart();
                                    this.lastSelectionEnd = hl.getEnd();
                                    // Pins startItem and endItem to the pages that hold the
                                    // current ends. Later hit tests resolve against these pages
                                    // first.
                                    setPageItem(this.lastSelectionStart, true);
                                    setPageItem(this.lastSelectionEnd, false);
                                } else {
                                    this.lastSelectionStart = -1L;
                                    this.lastSelectionEnd = -1L;
                                }
                            } else if (onEnd) {
                                this.handleOffsetX = this.pressX - endBounds.a;
                                // The sign is mirrored compared with the start handle: the move
                                // branch subtracts this offset instead of adding it. Math.max
                                // keeps a negative height from moving the reference point below b.
                                this.handleOffsetY = RenderConfig.reverseY
                                        ? this.pressY - endBounds.b
                                        : this.pressY - (endBounds.b - Math.max(endBounds.d, 0));
                                this.counter++;
                                this.draggingEnd = true;
                                list.setIsChangeSelectArea(true);
                                if (pres != null) {
                                    pres.getAppControl();
                                }
                                View controlView;
                                Selection hl;
                                if (conn != null && conn.getControl() != null
                                        && (controlView = conn.getControl().getView()) instanceof Word) {
                                    hl = ((Word) controlView).getHighlight();
                                } else {
                                    hl = null;
                                }
                                if (hl != null) {
                                    this.lastSelectionStart = hl.getStart();
                                    this.lastSelectionEnd = hl.getEnd();
                                    setPageItem(this.lastSelectionStart, true);
                                    setPageItem(this.lastSelectionEnd, false);
                                    hl.getEnd();
                                    hl.getStart();
                                } else {
                                    this.lastSelectionStart = -1L;
                                    this.lastSelectionEnd = -1L;
                                }
                            }
                        }
                    }
                }
            } else if (ev != null && ev2 != null && eventType == 4) {
                if (pres != null && pres.getAppControl() != null) {
                    pres.getAppControl();
                }
                if (list != null) {
                    PageListConfig config = list.config;
                    if (config != null ? config.isEnabled() : false) {
                        if (canEditText() && !list.isScrolling() && !this.draggingStart && !this.draggingEnd
                                && !this.pendingSelection) {
                            APageListView pageListView = this.pageList;
                            if (pageListView != null) {
                                this.pendingSelection = true;
                                // pendingSelection is set before refreshing, so a burst of move
                                // events leads to one refresh rather than one per event.
                                pageListView.refreshPages(null, null, this.offsetX, this.offsetY, false, false);
                            }
                        }
                        return true;
                    }
                }
                if (list == null) {
                    return true;
                }
                PageListConfig config = list.config;
                if (config != null ? !config.isEnabled() : true) {
                    // A multi-finger gesture cancels selection mode instead of extending the
                    // selection.
                    if (ev2.getPointerCount() > 1) {
                        list.setSelectionActive(false);
                        this.pageList.refreshPages(null, null, this.offsetX, this.offsetY, false, false);
                    }
                    return true;
                }
                if (!isWordView()) {
                    return true;
                }
                notifyListeners(true);
                if (((Word) conn.getControl().getView()).getHighlight() == null) {
                    return true;
                }
                // Start-handle drag. The offset is resolved in a fixed order of fallbacks: the
                // anchored page, then the same x on the remembered edge row, then the page under
                // the finger, then the last known start, and finally the highlight's own start.
                if (this.draggingStart) {
                    float fX = ev2.getX() + this.handleOffsetX;
                    float fY = ev2.getY() + this.handleOffsetY;
                    this.startDragX = fX;
                    this.startDragY = fY;
                    this.startDragMoved = true;
                    APageListItem pageItem = findItemAt(fX, fY);
                    if (pageItem != null) {
                        list.autoScroll(fX, fY, pageItem);
                    }
                    APageListItem anchorItem = this.startItem;
                    if (anchorItem == null) {
                        anchorItem = pageItem;
                    }
                    // A negative hit-test result means the point is not over text on that page.
                    if ((this.cursorOffset = hitTestOffset(fX, fY, anchorItem)) < 0L) {
                        float edgeY = getEdgeOffset(true);
                        if (edgeY >= 0.0F && edgeY != fY) {
                            long offset = hitTestOffset(fX, edgeY, anchorItem);
                            if (offset >= 0L) {
                                this.cursorOffset = offset;
                            }
                        }
                    }
                    // When the finger is over another page than the anchored one, that page's hit
                    // takes priority, so the drag can cross pages.
                    if (pageItem != null && pageItem != anchorItem) {
                        long offset = hitTestOffset(fX, fY, pageItem);
                        if (offset >= 0L) {
                            this.cursorOffset = offset;
                        }
                    }
                    if (this.cursorOffset < 0L) {
                        long start = this.lastSelectionStart;
                        if (start >= 0L) {
                            this.cursorOffset = start;
                        }
                    }
                    // Last resort, so cursorOffset is never left at -1 while a start drag is
                    // active.
                    if (this.cursorOffset == -1L) {
                        this.cursorOffset = ((Word) conn.getControl().getView()).getHighlight().getStart();
                    }
                    Selection hl = ((Word) conn.getControl().getView()).getHighlight();
                    hl.getStart();
                    long end = hl.getEnd();
                    // the start handle was dragged past the end: continue as an end-handle drag
                    if (this.cursorOffset >= end) {
                        if (isSelectionHighlighted()) {
                            end = this.anchorRangeStart;
                        }
                        this.draggingStart = false;
                        this.draggingEnd = true;
                        this.handleOffsetX = 0.0F;
                        this.handleOffsetY = 0.0F;
                        APageListItem current = this.startItem;
                        if (current != null) {
                            this.endItem = current;
                        }
                        this.cursorOffset = end;
                    }
                    if (this.cursorOffset >= 0L
                            && (this.currentPosition = conn.getDocument().getElementAt(this.cursorOffset)) != null) {
                        StyleDecoder.getInstance();
                        ElementData element = this.currentPosition.getElement();
                        int styleIndex = StyleDecoder.getLineCount(element);
                        if (styleIndex >= 0) {
                            if (pres.getContext().getStyles().getStyle(styleIndex) == null) {
                                this.currentPosition = null;
                            }
                        } else {
                            this.currentPosition = null;
                        }
                    }
                } else if (this.draggingEnd) {
                    // During an end drag the anchor is always the existing highlight start. Only
                    // the end moves.
                    this.cursorOffset = ((Word) conn.getControl().getView()).getHighlight().getStart();
                } else {
                    // When text is editable and the list is not scrolling, the move is passed to
                    // the presenter's control. This returns false, so nothing below extends the
                    // selection.
                    if (canEditText() && !list.isScrolling()) {
                        list.requestLayout();
                        if (!this.pendingSelection) {
                            APageListView pageListView = this.pageList;
                            if (pageListView != null) {
                                this.pendingSelection = true;
                                pageListView.refreshPages(null, null, this.offsetX, this.offsetY, false, false);
                            }
                        }
                        if (pres != null) {
                            ((RenderConfig) pres.getAppControl()).handleTouch(view, ev, eventType);
                            return false;
                        }
                        return true;
                    }
                    // A new selection gesture with no anchor yet. If an anchor range is
                    // highlighted, only the start page is located. Otherwise the shared
                    // RenderState anchor is cleared and the anchor offset is taken from the press
                    // point.
                    if (this.cursorOffset == -1L) {
                        if (isSelectionHighlighted()) {
                            if ((this.startItem = findItemAt(ev.getX(), ev.getY())) == null) {
                                this.startItem = findItemAt(ev2.getX(), ev2.getY());
                            }
                        } else {
                            this.startItem = findItemAt(ev.getX(), ev.getY());
                            RenderState state = RenderState.Holder.INSTANCE;
                            if (-1L != state.anchor) {
                                state.anchor = -1L;
                            }
                            long pending = state.pending;
                            if (pending != -1L) {
                                state.pending = -1L;
                                // Any pending RenderState value is consumed exactly once. It is
                                // reset to -1 before update is called with it.
                                state.update(pending, -1L, true);
                            } else {
                                state.update(-1L, -1L, true);
                            }
                            resetSelection();
                            // If the press point hits no text, the current point is tried instead,
                            // so a gesture that starts in a margin can still anchor.
                            if ((this.cursorOffset = getOffsetAt(ev.getX(), ev.getY(), this.startItem)) == -1L) {
                                this.startItem = findItemAt(ev2.getX(), ev2.getY());
                                this.cursorOffset = getOffsetAt(ev2.getX(), ev2.getY(), this.startItem);
                            }
                            if (this.cursorOffset >= 0L
                                    && (this.currentPosition = conn.getDocument().getElementAt(this.cursorOffset)) != null) {
                                StyleDecoder.getInstance();
                                ElementData element = this.currentPosition.getElement();
                                int styleIndex = StyleDecoder.getLineCount(element);
                                if (styleIndex >= 0) {
                                    if (pres.getContext().getStyles().getStyle(styleIndex) == null) {
                                        this.currentPosition = null;
                                    }
                                } else {
                                    this.currentPosition = null;
                                }
                            }
                        }
                    }
                }
                // Checked again after anchor resolution. A second finger ends the selection
                // without changing the highlight.
                if (ev2.getPointerCount() > 1) {
                    list.setSelectionActive(false);
                    return true;
                }
                long endOffset;
                boolean crossedPage;
                // When dragging the start, the end stays fixed at the highlight's current end and
                // is never treated as having crossed a page.
                if (this.draggingStart) {
                    endOffset = ((Word) conn.getControl().getView()).getHighlight().getEnd();
                    crossedPage = false;
                } else {
                    float fX = ev2.getX();
                    float fY = ev2.getY();
                    if (this.draggingEnd) {
                        // The end handle's offset is subtracted, which mirrors how it was computed
                        // on press.
                        fX = ev2.getX() - this.handleOffsetX;
                        fY = ev2.getY() - this.handleOffsetY;
                        this.endDragX = fX;
                        this.endDragY = fY;
                        this.endDragMoved = true;
                    }
                    APageListItem pageItem = findItemAt(fX, fY);
                    list.autoScroll(fX, fY, pageItem);
                    if (this.draggingEnd) {
                        APageListItem anchorItem = this.endItem;
                        if (anchorItem == null) {
                            anchorItem = pageItem;
                        }
                        endOffset = hitTestOffset(fX, fY, anchorItem);
                        if (endOffset < 0L) {
                            float edgeY = getEdgeOffset(false);
                            if (edgeY >= 0.0F && edgeY != fY) {
                                long offset = hitTestOffset(fX, edgeY, anchorItem);
                                if (debugFlag && anchorItem != null) {
                                    anchorItem.getPageIndex();
                                }
                                if (offset >= 0L) {
                                    endOffset = offset;
                                }
                            }
                        }
                        long offset;
                        if (pageItem != null && pageItem != anchorItem
                                && (offset = hitTestOffset(fX, fY, pageItem)) >= 0L) {
                            // When the end is dropped on another page, it is kept at least one
                            // past the start, so the selection never collapses to empty. For
                            // example, start 40 and a hit at 12 give an end of 41.
                            endOffset = Math.max(offset,
                                    ((Word) conn.getControl().getView()).getHighlight().getStart() + 1L);
                            if (debugFlag) {
                                if (anchorItem != null) {
                                    anchorItem.getPageIndex();
                                }
                                pageItem.getPageIndex();
                                ((Word) conn.getControl().getView()).getHighlight().getEnd();
                            }
                            crossedPage = true;
                        } else {
                            crossedPage = false;
                        }
                        // If no page gives a hit, the end saved on press is reused, so the handle
                        // stays put instead of snapping.
                        if (endOffset < 0L && this.lastSelectionEnd >= 0L) {
                            if (debugFlag) {
                                if (pageItem != null) {
                                    pageItem.getPageIndex();
                                }
                                if (anchorItem != null) {
                                    anchorItem.getPageIndex();
                                }
                                ((Word) conn.getControl().getView()).getHighlight().getStart();
                                ((Word) conn.getControl().getView()).getHighlight().getEnd();
                            }
                            endOffset = this.lastSelectionEnd;
                        }
                    } else {
                        endOffset = getOffsetAt(fX, fY, pageItem);
                        crossedPage = false;
                    }
                    if (endOffset == -1L) {
                        endOffset = ((Word) conn.getControl().getView()).getHighlight().getEnd();
                    }
                    // An end handle dragged to or before the start is moved to the next word start
                    // after the highlight start, so the selection stays non-empty and in order.
                    if (this.draggingEnd && endOffset <= ((Word) conn.getControl().getView()).getHighlight().getStart()) {
                        endOffset = findNextWordStart(((Word) conn.getControl().getView()).getHighlight().getStart(),
                                conn.getDocument());
                        if (debugFlag) {
                            ((Word) conn.getControl().getView()).getHighlight().getEnd();
                        }
                    }
                    // With a highlighted anchor range and no anchor yet, the result always spans
                    // at least that range. For example, with range 10..20, an end of 5 gives
                    // 5..20, an end of 25 gives 10..25, and an end of 15 gives 10..20. The range
                    // is used once, then marked inactive.
                    if (this.cursorOffset == -1L && endOffset >= 0L && isSelectionHighlighted()) {
                        // extend the selection so that it always covers the anchor range
                        long rangeStart = this.anchorRangeStart;
                        if (endOffset < rangeStart) {
                            this.cursorOffset = endOffset;
                            endOffset = this.anchorRangeEnd;
                        } else {
                            long rangeEnd = this.anchorRangeEnd;
                            if (endOffset >= rangeEnd) {
                                this.cursorOffset = rangeStart;
                            } else {
                                this.cursorOffset = rangeStart;
                                endOffset = rangeEnd;
                            }
                        }
                        this.anchorRangeActive = false;
                    } else if (this.cursorOffset == -1L || endOffset == -1L) {
                        list.requestLayout();
                        return true;
                    }
                    // An end drag keeps its pinned page. Otherwise the end page follows the
                    // finger.
                    if (!this.draggingEnd) {
                        this.endItem = pageItem;
                    }
                }
                if (((Word) conn.getControl().getView()).getHighlight() != null) {
                    // The highlight is always stored with start ≤ end. When the anchor is past the
                    // end, the ends are swapped and the page items are swapped with them.
                    if (this.cursorOffset > endOffset) {
                        ((Word) conn.getControl().getView()).getHighlight().setStart(endOffset);
                        ((Word) conn.getControl().getView()).getHighlight().setEnd(this.cursorOffset);
                        APageListItem swapItem = this.startItem;
                        this.startItem = this.endItem;
                        this.endItem = swapItem;
                    } else {
                        ((Word) conn.getControl().getView()).getHighlight().setStart(this.cursorOffset);
                        ((Word) conn.getControl().getView()).getHighlight().setEnd(endOffset);
                    }
                    Selection hl = ((Word) conn.getControl().getView()).getHighlight();
                    if (hl != null) {
                        this.lastSelectionStart = hl.getStart();
                        this.lastSelectionEnd = hl.getEnd();
                        if (this.draggingStart) {
                            setPageItem(this.lastSelectionStart, true);
                        }
                        // After a cross-page drop the end page is not re-pinned, so the next move
                        // still resolves against the original anchor page.
                        if (this.draggingEnd && !crossedPage) {
                            setPageItem(this.lastSelectionEnd, false);
                        }
                    }
                    list.requestLayout();
                    if (this.draggingStart || this.draggingEnd) {
                        setFocusLocation(false);
                    }
                }
                ev2.getY();
            } else if (eventType == 5) {
                if (list != null) {
                    PageListConfig config = list.config;
                    APageListView owner;
                    boolean selectionVisible;
                    if (config != null && (owner = config.owner) != null) {
                        selectionVisible = owner.isSelectionVisible();
                    } else {
                        selectionVisible = false;
                    }
                    if (selectionVisible) {
                        boolean onStart = startRect.contains((int) this.pressX, (int) this.pressY)
                                || hitsHandle(this.pressX, this.pressY, startBounds, true);
                        boolean onEnd = endRect.contains((int) this.pressX, (int) this.pressY)
                                || hitsHandle(this.pressX, this.pressY, endBounds, false);
                        if (onStart || onEnd) {
                            if (pres != null && this.pressX != -1.0F && this.pressY != -1.0F) {
                                pres.getAppControl();
                            }
                            return false;
                        }
                        if (isPointInSelection(this.pressX, this.pressY)) {
                            return false;
                        }
                    }
                }
                boolean readOnly;
                if (pres == null) {
                    readOnly = false;
                } else {
                    readOnly = pres.settings.readOnly;
                }
                float tapX = this.pressX;
                if (tapX != -1.0F) {
                    float tapY = this.pressY;
                    if (tapY != -1.0F && !readOnly) {
                        // Errors from the hit check are swallowed, so a failing lookup never stops
                        // the selection reset below.
                        try {
                            isPointInside(tapX, tapY);
                        } catch (Throwable ignored) {
                        }
                    }
                }
                if (!readOnly) {
                    resetSelection();
                }
                if (pres != null && this.pressX != -1.0F && this.pressY != -1.0F) {
                    pres.getAppControl();
                }
            } else if (eventType == 18) {
                resetSelection();
            } else if (eventType == 11) {
                if (isReady()) {
                    long[] currentSelectionRange = getCurrentSelectionRange();
                    if (currentSelectionRange != null) {
                        long start = currentSelectionRange[0];
                        long end = currentSelectionRange[1];
                        applyStyleProperty(StyleKey.STRIKE_THROUGH, null);
                    }
                }
            } else if (eventType == 20) {
                if (isReady()) {
                    long[] currentSelectionRange = getCurrentSelectionRange();
                    if (currentSelectionRange != null) {
                        long start = currentSelectionRange[0];
                        long end = currentSelectionRange[1];
                        applyStyleProperty(StyleKey.STRIKE_THROUGH, null);
                    }
                }
            } else if (eventType == 13) {
                if (isReady()) {
                    long[] currentSelectionRange = getCurrentSelectionRange();
                    if (currentSelectionRange != null) {
                        long start = currentSelectionRange[0];
                        long end = currentSelectionRange[1];
                        // -16777216 is 0xFF000000 as a signed int, which is opaque black in
                        // Android ARGB.
                        applyStyleProperty(StyleKey.UNDERLINE, -16777216);
                    }
                }
            } else if (eventType == 21) {
                if (isReady()) {
                    long[] currentSelectionRange = getCurrentSelectionRange();
                    if (currentSelectionRange != null) {
                        long start = currentSelectionRange[0];
                        long end = currentSelectionRange[1];
                        applyStyleProperty(StyleKey.UNDERLINE, -16777216);
                    }
                }
            } else if (eventType == 14) {
                if (isReady()) {
                    FontManager.getInstance();
                    FontManager.getInstance();
                    List<Integer> iList = FontManager.getInstance().getFallbackIds();
                    if (iList != null) {
                        ArrayList<Integer> idList = (ArrayList<Integer>) iList;
                        // A fallback list holding only -1 is taken to mean there is nothing to
                        // apply, so the command is consumed without change.
                        if (idList.size() == 1 && idList.get(0).intValue() == -1) {
                            return true;
                        }
                    }
                    applyHighlight(-1);
                }
            } else if (eventType == 23) {
                if (isReady()) {
                    long[] currentSelectionRange = getCurrentSelectionRange();
                    if (currentSelectionRange != null) {
                        long start = currentSelectionRange[0];
                        long end = currentSelectionRange[1];
                        applyStyleProperty(StyleKey.BOLD, null);
                    }
                }
            } else if (eventType == 24) {
                if (isReady()) {
                    long[] currentSelectionRange = getCurrentSelectionRange();
                    if (currentSelectionRange != null) {
                        long start = currentSelectionRange[0];
                        long end = currentSelectionRange[1];
                        applyStyleProperty(StyleKey.BOLD, null);
                    }
                }
            } else if (eventType == 25) {
                if (isReady()) {
                    long[] currentSelectionRange = getCurrentSelectionRange();
                    if (currentSelectionRange != null) {
                        long start = currentSelectionRange[0];
                        long end = currentSelectionRange[1];
                        applyStyleProperty(StyleKey.ITALIC, null);
                    }
                }
            } else if (eventType == 26) {
                if (isReady()) {
                    long[] currentSelectionRange = getCurrentSelectionRange();
                    if (currentSelectionRange != null) {
                        long start = currentSelectionRange[0];
                        long end = currentSelectionRange[1];
                        applyStyleProperty(StyleKey.ITALIC, null);
                    }
                }
            } else if (eventType == 27) {
                if (isReady()) {
                    // accepted values lie within 1..1638
                    if (!(value < 1.0F) && !(value > 1638.0F)) {
                        try {
                            if (pres != null && ((Word) pres.getView()).getHighlight() != null) {
                                long start = ((Word) pres.getView()).getHighlight().getStart();
                                if (trimTrailingNewline(((Word) pres.getView()).getHighlight().getEnd(),
                                        conn.getDocument()) > start) {
                                    return false;
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                    } else {
                        try {
                            if (pres != null) {
                                pres.getAppControl();
                            }
                            return false;
                        } catch (Throwable ignored) {
                        }
                    }
                }
            } else if (eventType == 28) {
                if (isReady()) {
                    // The value is truncated toward zero. For example, 11.9 becomes 11.
                    applyFontSize((int) value);
                }
            } else if (eventType == 29) {
                if (isReady()) {
                    try {
                        // A negative value is refused with false. While RenderState has a pending
                        // value of 0 or more, no font is applied.
                        if (value < 0.0F) {
                            if (pres != null) {
                                pres.getAppControl();
                            }
                            return false;
                        }
                        if (RenderState.Holder.INSTANCE.pending >= 0L) {
                            if (pres != null) {
                                pres.getAppControl();
                            }
                        } else {
                            applyFontName((int) value);
                            if (pres != null) {
                                pres.getAppControl();
                            }
                        }
                    } catch (Exception e) {
                        if (pres != null) {
                            pres.getAppControl();
                            e.getMessage();
                        }
                    }
                }
            } else if (eventType == 30) {
                if (isReady()) {
                    int color = (int) value;
                    List<Integer> iList = FontManager.getInstance().getPreferredIds();
                    if (iList != null) {
                        ArrayList<Integer> idList = (ArrayList<Integer>) iList;
                        // If the only preferred id already equals the color, the command is
                        // consumed without reapplying it.
                        if (idList.size() == 1 && idList.get(0).intValue() == color) {
                            if (debugFlag) {
                                Integer.toHexString(color);
                            }
                            return true;
                        }
                    }
                    applyFontColor(color);
                }
            } else if (eventType == 31) {
                // The float value is compared before it is truncated, so 2.5 against a style of 2
                // still counts as a change and sets 2.
                if (isReady() && getSelectionStyle() != value) {
                    setSelectionStyle((int) value);
                }
            } else if (eventType == 32) {
                if (isReady()) {
                    adjustIndent(true);
                }
            } else if (eventType == 33) {
                if (isReady()) {
                    adjustIndent(false);
                }
            } else if (eventType == 34) {
                if (isReady()) {
                    // Acts as a toggle. The list style is removed when the selection already has
                    // the matching kind (0 for bullets, 1 for numbering). Otherwise that kind is
                    // applied.
                    if (getHighlightStyle() == 0) {
                        applyListStyle(0);
                    } else {
                        applyBullets();
                    }
                }
            } else if (eventType == 35) {
                if (isReady()) {
                    if (getHighlightStyle() == 1) {
                        applyListStyle(0);
                    } else {
                        applyNumbering();
                    }
                }
            } else if (eventType == 36) {
                if (isReady()) {
                    applyListStyle(0);
                }
            } else if (eventType == 12) {
                // Clears the cursor before the reset, so the reset never sees a stale cursor.
                setCursor(-1L, false);
                reset();
            } else if (eventType == 16) {
                undo();
            } else if (eventType == 17) {
                redo();
            } else if (eventType == 15) {
                saveEdit();
            } else if (eventType == 19) {
                // Handle settle after a drag. The final position (the last drag point, or the
                // press point if nothing moved) is hit-tested once more, and the result is
                // committed only if it keeps start < end. Then a clear event (18) is posted.
                if (this.draggingStart || this.draggingEnd) {
                    if (this.pressX != 0.0F && this.pressY != 0.0F && isWordView()
                            && conn.getControl().getView() instanceof Word) {
                        Selection hl = ((Word) conn.getControl().getView()).getHighlight();
                        if (hl != null) {
                            if (this.draggingEnd) {
                                boolean moved = this.endDragMoved;
                                float basePos = moved ? this.endDragX : this.pressX;
                                float baseY = moved ? this.endDragY : this.pressY;
                                APageListItem pageItem = findItemAt(basePos, baseY);
                                APageListItem anchorItem = this.endItem;
                                if (anchorItem == null) {
                                    anchorItem = pageItem;
                                }
                                long offset = hitTestOffset(basePos, baseY, anchorItem);
                                if (pageItem != null && anchorItem != null && pageItem != anchorItem) {
                                    long itemOffset = hitTestOffset(basePos, baseY, pageItem);
                                    if (itemOffset >= 0L) {
                                        offset = Math.max(itemOffset, hl.getStart() + 1L);
                                    }
                                }
                                if (offset < 0L) {
                                    offset = this.lastSelectionEnd;
                                }
                                // In the upper half of the list, an end handle may only shrink the
                                // selection. It is allowed to grow only in the lower half. The
                                // start handle mirrors this at line 797.
                                boolean upperHalf = baseY >= 0.0F && baseY < list.getHeight() / 2.0F;
                                if (debugFlag) {
                                    if (anchorItem != null) {
                                        anchorItem.getPageIndex();
                                    }
                                    if (pageItem != null) {
                                        pageItem.getPageIndex();
                                    }
                                    hl.getStart();
                                    hl.getEnd();
                                }
                                if (offset >= 0L && offset > hl.getStart()
                                        && (!upperHalf || offset <= hl.getEnd())) {
                                    hl.setEnd(offset);
                                    this.lastSelectionEnd = offset;
                                    list.requestLayout();
                                }
                            } else if (this.draggingStart) {
                                boolean moved = this.startDragMoved;
                                float basePos = moved ? this.startDragX : this.pressX;
                                float baseY = moved ? this.startDragY : this.pressY;
                                APageListItem pageItem = findItemAt(basePos, baseY);
                                APageListItem anchorItem = this.startItem;
                                if (anchorItem == null) {
                                    anchorItem = pageItem;
                                }
                                long offset = hitTestOffset(basePos, baseY, anchorItem);
                                if (pageItem != null && anchorItem != null && pageItem != anchorItem) {
                                    long itemOffset = hitTestOffset(basePos, baseY, pageItem);
                                    if (itemOffset >= 0L) {
                                        // On another page, the start is held at least one before
                                        // the end. For example, end 50 and a hit at 60 give a
                                        // start of 49.
                                        offset = Math.min(itemOffset, hl.getEnd() - 1L);
                                    }
                                }
                                if (offset < 0L) {
                                    offset = this.lastSelectionStart;
                                }
                                boolean lowerHalf = baseY >= list.getHeight() / 2.0F;
                                if (debugFlag) {
                                    if (anchorItem != null) {
                                        anchorItem.getPageIndex();
                                    }
                                    if (pageItem != null) {
                                        pageItem.getPageIndex();
                                    }
                                    hl.getStart();
                                    hl.getEnd();
                                }
                                if (offset >= 0L && offset < hl.getEnd()
                                        && (!lowerHalf || offset >= hl.getStart())) {
                                    hl.setStart(offset);
                                    this.lastSelectionStart = offset;
                                    setPageItem(offset, true);
                                    list.requestLayout();
                                }
                            }
                        }
                    }
                    list.post(new ViewActionRunnable(this, 18));
                }
            } else {
                Handler h = this.handler;
                // A single tap that ends (action 1, meaning ACTION_UP) while not scrolling and not
                // locked is handled after a delay of 150 ms through message 1019, so a double tap
                // arriving first can cancel it.
                if (eventType == 3 && ev != null && ev.getAction() == 1 && !list.isScrolling()) {
                    PageListConfig config = list.config;
                    if (config != null ? !config.locked : true) {
                        long now = System.currentTimeMillis();
                        long lastDoubleTap = this.lastDoubleTapTime;
                        // a tap right after a double tap is ignored
                        if (lastDoubleTap > 0L && now - lastDoubleTap < 300L) {
                            h.removeMessages(1019);
                            return true;
                        }
                        h.removeMessages(1019);
                        // single tap is handled delayed so that a double tap can cancel it
                        h.sendMessageDelayed(h.obtainMessage(1019, new float[]{ev.getX(), ev.getY()}), 150L);
                        // Leaves the dispatch block, so the presenter still gets the event below.
                        break dispatch;
                    }
                }
                // Double tap. It cancels the queued single tap and stamps the time for the 300 ms
                // guard. Then it either selects at the press point or toggles zoom around it,
                // unless zoom is locked.
                if (eventType == 8) {
                    h.hasMessages(1019);
                    h.removeMessages(1019);
                    this.lastDoubleTapTime = System.currentTimeMillis();
                    if (RenderConfig.useHandler) {
                        selectAtPoint((int) this.pressX, (int) this.pressY);
                    } else {
                        if (list == null) {
                            return true;
                        }
                        if (list.isZoomLocked()) {
                            // This dereferences pres before the null check on the next line, so a
                            // null presenter fails here.
                            pres.getAppControl();
                            if (pres == null ? true : !pres.settings.readOnly) {
                                isPointInside(this.pressX, this.pressY);
                            }
                            return true;
                        }
                        float fitZoom = list.isHorizontal() ? list.getFitZoom(0) : list.getFitZoom(1);
                        list.zoomTo(ConstantSupplier2.resolveSpacing(list.getZoom(), fitZoom), (int) this.pressX,
                                (int) this.pressY);
                    }
                } else if (ev != null && ev.getAction() == 1) {
                    int current = this.counter;
                    // If a single tap is still queued, the scroll job waits 160 ms so it runs
                    // after the tap message scheduled for 150 ms. It captures counter, which
                    // identifies the drag that was current when it was posted.
                    h.postDelayed(new PageScroller(current, 2, this), h.hasMessages(1019) ? 160L : 0L);
                }
            }
        }
        // Every branch that falls through ends here, where the event is forwarded to the
        // presenter's control and false is returned. With no presenter the event counts as
        // consumed.
        if (pres != null) {
            ((RenderConfig) pres.getAppControl()).handleTouch(view, ev, eventType);
            return false;
        }
        return true;
    }

}
