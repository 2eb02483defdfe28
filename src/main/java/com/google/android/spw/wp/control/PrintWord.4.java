package com.google.android.spw.wp.control;

import app.tasks.RenderState;
import app.tasks.StreamSeekUtils;

import CrashReporting.ContinuationUtil;
import app.layout.ControlHost;
import app.layout.PageLayout;

import debug.DebugConfig;

import app.callbacks3.ActivityActionRunnable;

import app.style.ElementData;
import app.style.Document2;
import app.style.StyleDecoder;
import app.style.ViewContext;

import app.measurement.CommonUtils;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.spw.java.awt.Rectangle;
import com.google.android.spw.system.beans.pagelist.APageListItem;
import com.google.android.spw.system.beans.pagelist.APageListView;
import com.google.android.spw.system.beans.pagelist.ScrollController;

import app.theme2.RenderConfig;

import app.save.WordSaveBean;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import listeners.PageCallbacks;

import app.print.render.Presenter;
import app.print.render.SelectionRefresh;

import app.timeline.LayoutBox;
import app.timeline.LayoutFrame;

import pdf.text.layout.PdfReaderSupport;
import pdf.text.layout.TextLine;

import selection.Selection;

import app.font2.FontManager;

/**
 * 文档编辑视图
 */
public class PrintWord extends FrameLayout implements PageCallbacks {
    public static final Object LOCK = new Object();
    public ValueAnimator animator;
    public APageListItem currentItem;
    public APageListItem startItem;
    public APageListItem endItem;
    public final boolean debugEnabled = DebugConfig.isDebugEnabled();
    public boolean pending = false;
    public final Runnable refreshTask = new ActivityActionRunnable(this, 4);
    public final PageHandler handler = new PageHandler(this, Looper.getMainLooper());
    public float lastZoom = -1.0F;
    public boolean exactMode = false;
    public int endPage = 0;
    public int imeOffset = 0;
    public int lastPageCount = 0;
    public long lastRenderTime = -1L;
    public float animationStartZoom = -1.0F;
    public boolean autoScroll = false;
    public volatile int actionCount;
    public long anchorPosition;
    public long highlightStart;
    public long highlightEnd;
    public int focusRetries;
    public long lastActionTime;
    public long lastInputTime;
    public int lastMeasuredWidth;
    public long anchorPage;
    public long anchorTime;
    public final boolean[] pageFlags;
    public final CopyOnWriteArrayList afterEditListeners;
    public int lastPageIndex;
    public float density;
    public volatile boolean inFlight;
    public Presenter presenter;
    public ControlHost controller;
    public APageListView pageList;

    /**
     * 根据文档偏移量查找所在页码，找不到时返回 -1
     */
    public final int findPageIndex(long offset) {
        ControlHost controller = this.controller;
        try {
            if (offset < 0L || controller == null) {
                if (debugEnabled) {
                    Objects.toString(controller);
                }
                return -1;
            }
            int pageCount = getPageCount();
            if (pageCount <= 0) {
                return -1;
            }
            long pageEnd = -1L;
            int lastIndex = -1;
            for (int i = 0; i < pageCount; i++) {
                LayoutBox page = controller.getPage(i);
                if (page != null) {
                    long pageStart = page.startOffset;
                    pageEnd = page.endOffset;
                    // Every page but the last is half-open [start, end); the last page also takes
                    // its end offset, so an offset equal to the document end still maps to the
                    // final page.
                    if (i == pageCount - 1 ? offset >= pageStart && offset <= pageEnd : offset >= pageStart && offset < pageEnd) {
                        return i;
                    }
                    lastIndex = i;
                }
            }
            // No page matched. A positive offset falls back to a page rather than -1; offset 0
            // with no match falls through and returns -1.
            if (offset > 0L) {
                // An offset one past the last page's end maps to the page after the last non-null
                // page. With ends 0..99 and offset 100, that page is used if it exists.
                if (pageEnd >= 0L && offset == pageEnd + 1L) {
                    int nextIndex = lastIndex + 1;
                    if (nextIndex < pageCount) {
                        return nextIndex;
                    }
                }
                // lastIndex is -1 only when every page was null, and then the last index is
                // returned. With 5 pages all null, the result is 4.
                return lastIndex < 0 ? pageCount - 1 : lastIndex;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 偏移量不在可视区域内时滚动到该位置
     */
    public final boolean scrollToPosition(int pageIndex, long offset) {
        ControlHost controller = this.controller;
        if (controller != null) {
            APageListView view = pageList;
            if (view != null && offset >= 0L) {
                int scrollX;
                int scrollY;
                try {
                    LayoutBox page = controller.getPage(pageIndex);
                    if (page == null) {
                        return false;
                    }
                    View pageView = view.getPageView(pageIndex);
                    if (pageView == null) {
                        return false;
                    }
                    PageLayout[] resolvedLayoutHolder = new PageLayout[1];
                    Rectangle rectangle = getPageRect(pageIndex, offset, new Rectangle(), false, resolvedLayoutHolder);
                    if (rectangle == null) {
                        return false;
                    }
                    PageLayout resolvedLayout = resolvedLayoutHolder[0];
                    // getPageRect may report that the offset belongs to a different layout than
                    // the one at pageIndex. The index and page view are then looked up again, so
                    // the scroll targets the page that actually holds the offset.
                    if (resolvedLayout != null && resolvedLayout != page) {
                        ArrayList layouts = controller.layouts;
                        if (layouts != null) {
                            pageIndex = layouts.indexOf(resolvedLayout);
                            pageView = pageIndex >= 0 ? view.getPageView(pageIndex) : null;
                            Set<String> ignoredNames = DebugConfig.ignoredNames;
                            if (pageIndex < 0 || pageView == null) {
                                return false;
                            }
                            page = resolvedLayoutHolder[0];
                        }
                    }
                    float zoom = view.getZoom();
                    // The scroll target is in page-local, unzoomed units, measured from the page's
                    // left and top edges. Zoom is applied only for the on-screen visibility test
                    // below.
                    scrollX = (int) ((double) rectangle.x - page.left);
                    scrollY = (int) ((double) rectangle.y - page.top);
                    float[] localPoint = {scrollX * zoom + pageView.getLeft(), scrollY * zoom + pageView.getTop()};
                    float screenX = localPoint[0];
                    float screenY = localPoint[1];
                    float rectHeight = (float) ((double) rectangle.height * zoom);
                    int measuredWidth = view.getMeasuredWidth();
                    int measuredHeight = view.getMeasuredHeight();
                    // "Far" means more than one viewport height above the list, or more than two
                    // below it. For a 1000 px tall list that is screenY < -1000 or screenY > 2000.
                    int far = !(screenY < -measuredHeight) && !(screenY > 2 * measuredHeight) ? 0 : 1;
                    boolean layoutRequested = view.isLayoutRequested();
                    // A far jump while layout is still pending would use stale page positions. The
                    // method returns false, and handleHit then falls back to scheduleAction.
                    if (far != 0 && (controller.isBusy() || layoutRequested)) {
                        Set<String> ignoredNames = DebugConfig.ignoredNames;
                        return false;
                    }
                    // If the rectangle's top, bottom and x are already inside the viewport, no
                    // scroll happens and the method returns false. Callers treat false as "not
                    // scrolled", not only as failure.
                    if (!(screenY < 0.0F) && !(screenY + rectHeight > measuredHeight) && !(screenX < 0.0F) && !(screenX > measuredWidth)) {
                        return false;
                    }
                    // Negative page-local coordinates are clamped to 0, so the scroll never goes
                    // before the page origin.
                    if (scrollX < 0) {
                        scrollX = 0;
                    }
                    if (scrollY < 0) {
                        scrollY = 0;
                    }
                    if (pageIndex != view.getCurrentIndex()) {
                        view.setCurrentIndex(pageIndex);
                    }
                    view.refresh();
                } catch (Throwable t) {
                    return false;
                }
                // The scroll runs only after the current index is set and refresh() is called, so
                // it acts on the updated page. A throw from either block gives false instead of
                // reaching the caller.
                try {
                    view.scrollTo(scrollX, scrollY, 0);
                    return true;
                } catch (Throwable t) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Maps a zoomed point inside a page item to list coordinates, including any pending scroll.
     * Only x, y and height of dest are written; width is left unchanged. Nothing is written when
     * the item or its page is null.
     */
    public final void computeRect(Rectangle dest, float offsetX, float offsetY, float height, APageListItem pageListItem) {
        boolean traceEnabled = DebugConfig.isTraceEnabled();
        if (pageListItem != null) {
            LayoutBox page = controller.getPage(pageListItem.getPageIndex());
            if (page != null) {
                APageListView pageList = this.pageList;
                float zoomFactor = pageList.getZoom();
                int pageLeft = pageListItem.getLeft();
                int baseX = pageList.getPendingScrollX() + pageLeft;
                int pageTop = pageListItem.getTop();
                int baseY = pageList.getPendingScrollY() + pageTop;
                // The page origin is scaled by zoom before it is subtracted, so offsetX and
                // offsetY are expected to be zoomed already.
                dest.x = (int) (offsetX - page.left * zoomFactor + baseX);
                dest.y = (int) (offsetY - page.top * zoomFactor + baseY);
                dest.height = (int) height;
                if (traceEnabled) {
                    pageListItem.getPageIndex();
                }
            } else if (traceEnabled) {
                pageListItem.getPageIndex();
            }
        }
    }

    /**
     * Repaints only when the active highlight's cursors differ from the cached highlightStart and
     * highlightEnd. The selection refresh is posted about one frame (16 ms) later, and only when
     * both start and end items exist.
     */
    public final void updateHighlight(boolean skipScrollCheck, boolean force) {
        View view = pageList;
        if (view == null) {
            return;
        }
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }
        if (!isViewAttached()) {
            return;
        }
        Presenter presenter = this.presenter;
        ControlHost controller = this.controller;
        if (controller != null && controller.getControl() != null && controller.getControl().getView() != null
                && controller.getControl().getView() instanceof Word) {
            Selection highlight = ((Word) controller.getControl().getView()).getHighlight();
            if (highlight != null && highlight.isActive()) {
                long newStartCursor = highlight.getStartCursor();
                long newEndCursor = highlight.getEndCursor();
                if (newStartCursor != highlightStart || newEndCursor != highlightEnd) {
                    highlightStart = newStartCursor;
                    highlightEnd = newEndCursor;
                    view.invalidate();
                }
            }
            if (highlight != null && highlight.isActive() && startItem != null && endItem != null) {
                handler.postDelayed(new SelectionRefresh(this, highlight, force, skipScrollCheck), 16L);
            } else if (force && presenter != null) {
                RenderConfig renderConfig = presenter.config.renderConfig;
                if (renderConfig != null) {
                    renderConfig.getClass();
                }
            }
        } else if (force && presenter != null) {
            RenderConfig renderConfig = presenter.config.renderConfig;
            if (renderConfig != null) {
                renderConfig.getClass();
            }
        }
    }

    /**
     * Restores a saved position or selection into the document. Operation type 4104 is ignored, as
     * is any call while the view is detached or the document is empty.
     */
    public final void handleHit(WordSaveBean save, String reason) {
        long clampedStart = 0L;
        if (!isViewAttached()) {
            return;
        }
        if (save.getOperationType() == 4104) {
            return;
        }
        boolean wordView = isWordView();
        APageListView viewList = pageList;
        ControlHost controller = this.controller;
        Presenter presenter = this.presenter;
        boolean debug = debugEnabled;
        if (wordView && presenter != null && controller != null && viewList != null) {
            Word word = presenter.word;
            if (word instanceof Word) {
                Selection highlight = word.getHighlight();
                if (highlight == null) {
                    return;
                }
                Document2 doc = controller.word.getDocument();
                if (doc == null) {
                    return;
                }
                long documentLength;
                try {
                    documentLength = doc.getLength();
                    if (documentLength <= 0L) {
                        return;
                    }
                } catch (Throwable t) {
                    return;
                }
                long selectStartOffset = save.getSelectStartOffset();
                long selectEndOffset = save.getSelectEndOffset();
                // A reversed range (end before start) is treated as length 0, which is the
                // caret-only path.
                long selectionLength = selectEndOffset - selectStartOffset;
                if (selectionLength < 0L) {
                    selectionLength = 0L;
                }
                if (selectionLength == 0L) {
                    if (debug) {
                        Integer.toHexString(save.getOperationType() & 0xffff);
                    }
                    try {
                        // A seek position found in the document replaces the saved start. A
                        // negative result or an exception keeps the saved offset.
                        long foundOffset = StreamSeekUtils.findSeekPosition(save, doc);
                        if (foundOffset >= 0L) {
                            selectStartOffset = foundOffset;
                        }
                    } catch (Throwable ignored) {
                    }
                    // The caret is clamped to [0, length-1]. With a length of 50 and a saved start
                    // of 80, the caret goes to 49.
                    long clampedOffset = Math.max(0L, Math.min(selectStartOffset, documentLength - 1L));
                    ScrollController scrollController = viewList.scrollController;
                    APageListView hostView;
                    boolean selectionPresent;
                    if (scrollController != null && (hostView = scrollController.listView) != null) {
                        selectionPresent = hostView.hasSelection();
                    } else {
                        selectionPresent = false;
                    }
                    // Any existing list selection is cleared before the caret moves, so an old
                    // selection does not stay beside the new cursor.
                    if (selectionPresent) {
                        try {
                            resetSelection();
                        } catch (Throwable ignored) {
                        }
                    }
                    setCursor(clampedOffset, false);
                    Set<String> ignoredNames = DebugConfig.ignoredNames;
                    int pageIndex = findPageIndex(clampedOffset);
                    if (pageIndex < 0) {
                        pageIndex = 0;
                    }
                    // When no immediate scroll happens (target hidden, layout busy, or already
                    // visible), the move is handed to scheduleAction so it can be retried.
                    if (!scrollToPosition(pageIndex, clampedOffset)) {
                        scheduleAction(pageIndex, 0, reason);
                    }
                    return;
                }
                long foundOffset = -1L;
                try {
                    foundOffset = StreamSeekUtils.findSeekPosition(save, doc);
                } catch (Throwable ignored) {
                }
                if (foundOffset >= 0L) {
                    selectStartOffset = foundOffset;
                }
                if (selectionLength > 0L) {
                    // The saved length is kept when the start is relocated. A start found at 200
                    // with length 10 gives the range 200..210.
                    selectEndOffset = selectStartOffset + selectionLength;
                }
                long[] selectionRange;
                if (documentLength > 0L) {
                    if (selectStartOffset < 0L) {
                        selectStartOffset = 0L;
                    }
                    if (selectEndOffset < 0L) {
                        selectEndOffset = 0L;
                    }
                    if (selectStartOffset > documentLength) {
                        selectStartOffset = documentLength;
                    }
                    if (selectEndOffset > documentLength) {
                        selectEndOffset = documentLength;
                    }
                    // An empty or inverted range after clamping is widened to one character. A
                    // start at documentLength is first pulled back to length-1. With a length of
                    // 50 and start = end = 50, the range becomes 49..50.
                    if (selectEndOffset <= selectStartOffset) {
                        if (selectStartOffset >= documentLength && documentLength > 0L) {
                            selectStartOffset = documentLength - 1L;
                        }
                        selectEndOffset = Math.min(documentLength, selectStartOffset + 1L);
                    }
                    if (selectStartOffset >= 0L) {
                        clampedStart = selectStartOffset;
                    }
                    if (selectEndOffset > clampedStart) {
                        selectionRange = new long[]{clampedStart, selectEndOffset};
                    } else {
                        selectionRange = null;
                    }
                } else {
                    selectionRange = null;
                }
                if (selectionRange != null && selectionRange.length == 2) {
                    long selectedStart = selectionRange[0];
                    long selectedEnd = selectionRange[1];
                    int startPageIndex = findPageIndex(selectedStart);
                    // The end page is looked up from the last selected character (end - 1),
                    // because end is exclusive. A range ending exactly on a page boundary then
                    // stays on the earlier page.
                    int endPageIndex = findPageIndex(Math.max(selectedStart, selectedEnd - 1L));
                    if (startPageIndex < 0) {
                        startPageIndex = 0;
                    }
                    if (endPageIndex < 0) {
                        endPageIndex = startPageIndex;
                    }
                    // The highlight is set up in order: activate, clear, set range, commit. If any
                    // step throws, the method stops before applySelectionRange or posting.
                    try {
                        highlight.setActive(true);
                        highlight.clear();
                        highlight.setRange(selectedStart, selectedEnd);
                        highlight.commit();
                    } catch (Throwable t) {
                        return;
                    }
                    applySelectionRange(highlight);
                    RenderConfig renderConfig = presenter.config.renderConfig;
                    if (renderConfig != null) {
                        highlight.getSelectText();
                        renderConfig.getClass();
                    }
                    postDelayedAction(startPageIndex, endPageIndex, 0, reason);
                }
            }
            return;
        }
        if (debug) {
            isWordView();
            Objects.toString(presenter);
            Objects.toString(controller);
            Objects.toString(viewList);
        }
    }

    /**
     * Builds a style frame for the text at offset, or null if there is no document, no context, no
     * element data, or the text is rejected. strict picks the stricter acceptance check. next may
     * be null, and both values go to the resolvers.
     */
    public final LayoutFrame loadPageData(long offset, boolean strict) {
        ControlHost control = this.controller;
        if (control != null) {
            try {
                Word word = control.word;
                if (word.getDocument() != null) {
                    Document2 doc = word.getDocument();
                    ViewContext vc = doc.getViewContext(offset);
                    if (vc == null) {
                        return null;
                    }
                    String text = vc.getText();
                    if (strict ? !ContinuationUtil.acceptsStrict(text) : !ContinuationUtil.accepts(text)) {
                        return null;
                    }
                    ElementData current = vc.getElementData();
                    if (current == null) {
                        return null;
                    }
                    ViewContext vcNext = doc.getViewContextAt(offset);
                    ElementData next;
                    if (vcNext != null) {
                        next = vcNext.getElementData();
                    } else {
                        next = null;
                    }
                    LayoutFrame frame = new LayoutFrame();
                    StyleDecoder decoder = StyleDecoder.instance;
                    frame.scale = decoder.resolveScale(next, current);
                    frame.index = decoder.resolveIndex(next, current);
                    frame.color = StyleDecoder.resolveColor(next, current);
                    frame.emphasis = StyleDecoder.resolveEmphasis(next, current);
                    frame.decoration = StyleDecoder.resolveDecoration(next, current);
                    frame.gravity = StyleDecoder.resolveGravity(next, current);
                    frame.spacing = StyleDecoder.resolveSpacing(next, current);
                    frame.effect = StyleDecoder.resolveEffect(next, current);
                    frame.align = StyleDecoder.resolveAlign(next, current);
                    if (debugEnabled) {
                        logText(text);
                    }
                    return frame;
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * Moves the shared caret. Any pending position that differs from the new offset is dropped. A
     * change notification is sent only when the offset really changes, unless force re-sends one
     * for the same offset.
     */
    public final void setCursor(long offset, boolean force) {
        RenderState renderState = RenderState.Holder.instance;
        if (offset != renderState.pendingPos) {
            renderState.pendingPos = -1L;
        }
        long oldPos = renderState.currentPos;
        if (oldPos != offset) {
            renderState.currentPos = offset;
            renderState.notifyChange(oldPos, offset, force);
            if (offset >= 0L) {
                // Font readiness is reset only when anchorPage has changed since the last sync.
                // anchorTime is then updated so this runs once per change.
                if (anchorTime != anchorPage) {
                    FontManager.getInstance().ready = false;
                    anchorTime = anchorPage;
                }
                // Styles are refreshed from the character just before the caret up to the caret.
                updateRange(offset - 1L, offset);
                Presenter presenter = this.presenter;
                if (presenter != null) {
                    RenderConfig renderConfig = presenter.config.renderConfig;
                    if (renderConfig != null) {
                        renderConfig.getClass();
                    }
                }
            }
        } else if (force) {
            renderState.notifyChange(offset, offset, true);
        }
    }

    /**
     * 在光标附近向前、向后查找带样式的文本，并刷新字体状态
     */
    public final void updateRange(long startCursor, long endCursor) {
        boolean[] flags = pageFlags;
        if (pageList == null) {
            return;
        }
        ControlHost control = this.controller;
        if (control == null) {
            return;
        }
        Word word;
        ArrayList fontNames;
        ArrayList fontSizes;
        long adjustedStart;
        ArrayList textColors;
        ArrayList heightIndices;
        ArrayList spacings;
        ArrayList bolds;
        ArrayList rotations;
        ArrayList listStates;
        ArrayList italics;
        ArrayList alignments;
        try {
            word = control.word;
            if (!isWordView()) {
                return;
            }
            // Negative cursors fall back to the shared caret. If that is also negative, the call
            // returns; a negative end falls back to startCursor.
            if (startCursor < 0L) {
                startCursor = RenderState.Holder.instance.currentPos;
            }
            if (startCursor < 0L) {
                return;
            }
            if (endCursor < 0L) {
                endCursor = RenderState.Holder.instance.currentPos;
            }
            if (endCursor < 0L) {
                endCursor = startCursor;
            }
            fontSizes = new ArrayList<>();
            fontNames = new ArrayList<>();
            textColors = new ArrayList<>();
            heightIndices = new ArrayList<>();
            alignments = new ArrayList<>();
            spacings = new ArrayList<>();
            bolds = new ArrayList<>();
            italics = new ArrayList<>();
            rotations = new ArrayList<>();
            listStates = new ArrayList<>();
            adjustedStart = CommonUtils.adjustToLastIndex(startCursor, word.getDocument());
        } catch (Exception ex) {
            ex.printStackTrace();
            ex.getMessage();
            return;
        }
        try {
            ViewContext endContext = word.getDocument().getViewContextAt(endCursor);
            // If the end cursor sits exactly at the start of a run, the search starts there
            // instead, so the style of the text that follows the caret is used.
            if (endContext != null && endCursor == endContext.getStartOffset()) {
                adjustedStart = endCursor;
            }
        } catch (Throwable ignored) {
        }
        long spanStart;
        long spanEnd = Long.MAX_VALUE;
        try {
            ViewContext startContext = control.word.getDocument().getViewContextAt(adjustedStart);
            if (startContext != null) {
                spanStart = startContext.getStartOffset();
                try {
                    spanEnd = startContext.getEndOffset();
                } catch (Throwable ignored) {
                }
            } else {
                spanStart = 0L;
            }
        } catch (Throwable ignored) {
            spanStart = 0L;
        }
        boolean debug = debugEnabled;
        LayoutFrame frame = null;
        long candidate = adjustedStart;
        try {
            // Scans backward at most 100 offsets, staying within the start run, for text whose
            // style can be read. If none is found, it scans forward up to 100 offsets, bounded by
            // the run end.
            for (int i = 0; i < 100 && adjustedStart >= spanStart; i++) {
                frame = loadPageData(adjustedStart, false);
                if (frame != null) {
                    if (debug) {
                        inspectBlock(adjustedStart);
                    }
                    break;
                }
                adjustedStart -= 1L;
            }
            if (frame == null) {
                adjustedStart = candidate;
                for (int i = 0; i < 100 && adjustedStart < spanEnd; adjustedStart += 1L, i++) {
                    frame = loadPageData(adjustedStart, false);
                    if (frame != null) {
                        if (debug) {
                            inspectBlock(adjustedStart);
                        }
                        break;
                    }
                }
            }
            if (frame != null) {
                collectStyleValues(frame, fontNames, fontSizes, textColors, heightIndices, alignments, spacings, bolds, italics);
                if (debug) {
                    int styleColor = frame.overrideColor;
                    String.format("#%06X", Integer.valueOf((styleColor == Integer.MIN_VALUE ? frame.color : styleColor) & 0xffffff));
                    inspectBlock(adjustedStart);
                }
            }
            long endPosition = CommonUtils.adjustToLastIndex(endCursor, control.word.getDocument());
            ViewContext endContext = control.word.getDocument().getViewContextAt(endPosition);
            if (endContext != null && endContext.getElementData() != null) {
                rotations.add(Integer.valueOf(StyleDecoder.instance.getRotation(endContext.getElementData())));
                int endIndex = StyleDecoder.getEndOffset(endContext.getElementData());
                Presenter presenter;
                PdfReaderSupport reader;
                TextLine line;
                int state;
                // List state is 1 or 0 from the PDF line's selection flag, or -1 when there is no
                // positive end index, presenter, reader or line.
                if (endIndex > 0 && (presenter = this.presenter) != null && (reader = presenter.config.pdfSupport.getReader()) != null
                        && (line = reader.getLine(endIndex)) != null) {
                    state = line.isSelected() ? 1 : 0;
                } else {
                    state = -1;
                }
                listStates.add(Integer.valueOf(state));
            }
            FontManager fontCache = FontManager.getInstance();
            fontCache.getClass();
            // Flags are set in a fixed order: bold, italic, uniform height, alignment, spacing.
            // Height counts as uniform only when the list is non-empty, its first value is not -1,
            // and all values are equal.
            flags[0] = FontManager.allIntsEqual(bolds, 1);
            flags[1] = FontManager.allIntsEqual(italics, 1);
            boolean uniformHeight;
            if (!heightIndices.isEmpty() && (((Integer) heightIndices.get(0)).intValue() != -1
                    && (heightIndices.isEmpty() ? false : FontManager.allIntsEqual(heightIndices, ((Integer) heightIndices.get(0)).intValue())))) {
                uniformHeight = true;
            } else {
                uniformHeight = false;
            }
            flags[2] = uniformHeight;
            flags[3] = FontManager.allIntsEqual(alignments, 1);
            flags[4] = FontManager.allIntsEqual(spacings, 1);
            if (debug) {
                fontNames.size();
                fontSizes.size();
                textColors.size();
                heightIndices.size();
                alignments.size();
                spacings.size();
                bolds.size();
                italics.size();
                rotations.size();
                listStates.size();
                boolean boldFlag = flags[0];
                boolean italicFlag = flags[1];
                boolean heightFlag = flags[2];
                boolean alignmentFlag = flags[3];
                boolean spacingFlag = flags[4];
                if (!fontNames.isEmpty()) {
                    fontNames.toString();
                }
            }
            // The collected lists are published to the shared font manager only after every flag
            // is set. An exception earlier leaves the previous lists in place.
            fontCache.fontSizeSp = fontSizes;
            fontCache.textColorArgb = textColors;
            fontCache.desiredHeightIndices = heightIndices;
        } catch (Exception ex) {
            ex.printStackTrace();
            ex.getMessage();
        }
    }
}
