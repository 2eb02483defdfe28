package com.google.android.spw.wp.control;

import selection.Selection;

import app.layout.BaseView;
import app.layout.ControlHost;
import app.layout.PageLayout;

import debug.DebugConfig;

import app.callbacks3.ActivityActionRunnable;
import document.Paragraph;
import document.TextDocument;
import highlight.Highlight;
import app.timeline.LayoutBox;
import app.timeline.LayoutNode;
import android.animation.ValueAnimator;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.spw.java.awt.Rectangle;
import com.google.android.spw.system.beans.pagelist.APageListItem;
import com.google.android.spw.system.beans.pagelist.APageListView;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

import pages.PageCallbacks;

import app.print.render.ScrollTask;

public class PrintWord
        extends FrameLayout
        implements PageCallbacks {

    public static final Object LOCK = new Object();
    public ValueAnimator animator;
    public BaseView controller2;
    public APageListItem currentItem;
    public final boolean debugEnabled = DebugConfig.isDebug();
    public boolean pending = false;
    public int counter = 0;
    public long lastOffset = -1L;
    public float downX = 0.0F;
    public final Runnable refreshTask = new ActivityActionRunnable(this, 4);
    public final PageHandler handler = new PageHandler(this, Looper.getMainLooper());
    public boolean dragging = false;
    public boolean imeAdjusting = false;
    public boolean longPressed = false;
    public int pageIndex = 0;
    public volatile boolean imeRequested;
    public volatile long imeRequestTime;
    public volatile boolean imeAdjustPending;
    public final Runnable postTask;
    public volatile boolean busy;
    public volatile boolean cancelled2;
    public long highlightKeyOffset;
    public String highlightKeyReason;
    public volatile long lastHighlightOffset;
    public long retryOffset;
    public int retryCount;
    public long deferStartTime;
    public long deferredOffset;
    public volatile long retreatOffset;
    public volatile long relocateOffset;
    public boolean deferDisabled;
    public final RevealTask deferredReveal;
    public long lastScrollTime;
    public long anchorOffset;
    public int anchorY;
    public final boolean[] pageFlags;
    public float density;
    public ControlHost controller;
    public APageListView pageList;

    /**
     * Computes where the caret for the given text offset sits in list coordinates and scrolls the
     * page list only when the caret is outside the visible area. Many checks return early without
     * scrolling. force only matters while the list is animating.
     */
    public final void revealCursor(long offset, boolean force) {
        APageListView view = pageList;
        if (view != null && controller != null) {
            // While the user scrolls or flings, busy is cleared so the automatic scroll further
            // down does not fight the gesture.
            if (view.isUserScrolling() || pageList.isFlinging()) {
                busy = false;
            }
            // During a list animation, this returns unless force is set or the page is reported as
            // not loaded. If isPageLoaded throws, pageLoaded stays true and the call still
            // returns.
            if (pageList.isAnimating()) {
                boolean pageLoaded = true;
                try {
                    pageLoaded = pageList.isPageLoaded();
                } catch (Throwable ignored) {}
                if (!force && pageLoaded) {
                    return;
                }
            }
            // A running animator always ends the call here.
            if (animator != null) {
                return;
            }
            Highlight highlight;
            if (isWordView() && controller.getControl().getView() instanceof Word) {
                highlight = ((Word) controller.getControl().getView()).getHighlight();
            } else {
                highlight = null;
            }
            boolean highlightActive = highlight != null && highlight.isActive();
            // In debug builds an active highlight is cleared and refreshed. highlightActive was
            // already computed, so this call still does not reveal anything.
            if (debugEnabled && highlightActive) {
                highlight.clear();
                highlight.refresh();
            }
            // Negative offsets, a list that is not ready, or an active highlight skip all
            // positioning.
            if (offset >= 0L && pageList.isReady() && !highlightActive) {
                if (debugEnabled) {
                    pageList.getCurrentPageNumber();
                }
                int approxPage = findPageIndex(offset);
                int targetPage;
                // An offset on a page boundary may belong to the end of the previous page.
                choosePage: {
                    keepPage: {
                        // Only a page after the first can hand an offset back to its predecessor.
                        // Every branch that does not break out to choosePage keeps approxPage.
                        if (approxPage > 0 && controller != null) {
                            // When cancelled2 is false, the offset always stays on approxPage.
                            if (!cancelled2) {
                                updateHighlightKey(offset, "not text-edit-driven, cursor move is navigation/zoom, keep cursor on its own page");
                            } else if (lastHighlightOffset >= 0L && lastHighlightOffset == offset) {
                                updateHighlightKey(offset, "undo/redo content begins at page head, it never belonged to the previous page");
                            } else {
                                try {
                                    Paragraph paragraph;
                                    if (controller.viewContext.getDocument() != null) {
                                        paragraph = controller.viewContext.getDocument().getParagraphAt(offset);
                                    } else {
                                        paragraph = null;
                                    }
                                    // A paragraph start keeps the page. If the paragraph lookup
                                    // throws, the code falls through to the boundary check below.
                                    if (paragraph != null && paragraph.getStartOffset() == offset) {
                                        updateHighlightKey(offset, "offset is a paragraph start (content begins here, not carried over from the previous page)");
                                        break keepPage;
                                    }
                                } catch (Throwable ignored) {}
                                // The highlight key is cleared so an earlier reason does not
                                // remain attached to this offset.
                                highlightKeyOffset = -1L;
                                highlightKeyReason = null;
                                PageLayout layout = controller.getLayout(approxPage);
                                // The offset moves back only when it is both the start of
                                // approxPage and the end of the previous page, and the field at
                                // the offset has type 8 or 13. For example, if page 3 starts at
                                // 1200 and page 2 ends at 1200, the target becomes page 2.
                                if (layout != null && layout.startOffset == offset) {
                                    ControlHost host = controller;
                                    targetPage = approxPage - 1;
                                    LayoutBox previous = host.getLayout(targetPage);
                                    if (previous != null && previous.endOffset == offset) {
                                        BaseView field = findFieldAt(layout, offset);
                                        if (field != null && (field.getType() == 8 || field.getType() == 13)) {
                                            if (debugEnabled) {
                                                System.currentTimeMillis();
                                            }
                                            break choosePage;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    targetPage = approxPage;
                }
                // This records that the boundary rule picked the previous page. It is later used
                // to check that caret lookup stays on that page's layout.
                boolean movedBack = targetPage != approxPage;
                if (targetPage >= 0) {
                    APageListItem item = pageList.getPageItem(targetPage);
                    if (item == null) {
                        // The page view is not laid out yet: scroll towards it and retry a few times.
                        if (busy) {
                            APageListView listView = pageList;
                            if (listView != null && targetPage != listView.getCurrentIndex()) {
                                if (offset != this.retryOffset) {
                                    this.retryOffset = offset;
                                    this.retryCount = 0;
                                }
                                int retries = this.retryCount;
                                if (retries >= 3) {
                                    return;
                                }
                                this.retryCount = retries + 1;
                                if (debugEnabled) {
                                    pageList.getCurrentIndex();
                                }
                                pageList.cancelScroll();
                                pageList.showPage(targetPage + 1);
                                // After 100 ms the ScrollTask runs again for the same offset, once
                                // the requested page has had time to be laid out.
                                pageList.postDelayed(new ScrollTask(this, offset), 100L);
                            }
                        }
                        return;
                    }
                    int pageIndex = item.getPageIndex();
                    PageLayout pageLayout = controller.getLayout(pageIndex);
                    if (pageLayout == null) {
                        return;
                    }
                    BaseView field = findFieldAt(pageLayout, offset);
                    long endOffset = pageLayout.endOffset;
                    // When no field covers the offset on a non-empty page, retryReveal gets a
                    // chance. Only if it returns true does this call stop; otherwise the offset is
                    // treated as unrenderable.
                    if (field == null && endOffset > pageLayout.startOffset ? retryReveal(offset) : false) {
                        return;
                    }
                    boolean unrenderable = field == null;
                    // A blank field counts as unrenderable if its text contains a form feed (char
                    // 12), or if neither the offset nor offset-1 has height and there is no
                    // selection.
                    if (!unrenderable && field != null && offset > 0L) {
                        String text = field.getText();
                        boolean blank = text == null || text.trim().isEmpty() || isBlankLine(text);
                        boolean hasFormFeed = text != null && text.indexOf(12) >= 0;
                        if (blank) {
                            Rectangle rect = getPageRect(pageIndex, offset, new Rectangle(), true, null);
                            Rectangle prevRect = getPageRect(pageIndex, offset - 1L, new Rectangle(), true, null);
                            double maxHeight = Math.max(rect != null ? rect.height : 0.0,
                                    prevRect != null ? prevRect.height : 0.0);
                            ControlHost host = controller;
                            boolean selecting = host != null && host.hasSelection();
                            if (hasFormFeed || maxHeight <= 0.0 && !selecting) {
                                unrenderable = true;
                            }
                        }
                    }
                    if (debugEnabled) {
                        ControlHost host = controller;
                        if (host != null) {
                            host.hasSelection();
                        }
                    }
                    BaseView caretField;
                    PageLayout caretLayout;
                    int caretPage;
                    // Walk back to the nearest offset that renders with a height.
                    retreat: {
                        // The search walks back at most 64 offsets. A rendered candidate is
                        // accepted only within the first 5 steps. A hit further back stops the
                        // search, and the original offset and field are kept.
                        if (unrenderable && offset > 0L && controller != null && pageList != null) {
                            long steps = 0L;
                            for (long candidate = offset - 1L; candidate >= 0L && steps < 64L; candidate -= 1L, steps += 1L) {
                                caretPage = findPageIndex(candidate);
                                if (caretPage >= 0) {
                                    caretLayout = controller.getLayout(caretPage);
                                    APageListItem candidateItem = pageList.getPageItem(caretPage);
                                    if (caretLayout != null && candidateItem != null) {
                                        caretField = findFieldAt(caretLayout, candidate);
                                        if (caretField != null) {
                                            Rectangle rect = getPageRect(caretPage, candidate, new Rectangle(), true, null);
                                            if (rect != null && rect.height > 0.0) {
                                                if (steps > 4L) {
                                                    break;
                                                }
                                                if (debugEnabled) {
                                                    controller.getClass();
                                                }
                                                endOffset = caretLayout.endOffset;
                                                boolean scrolling = pageList.isUserScrolling() || pageList.isFlinging();
                                                boolean newOffset = offset != retreatOffset;
                                                // busy is armed once per retreated offset and never
                                                // during a user scroll. Resetting lastScrollTime
                                                // lets the 500 ms throttle below pass right away.
                                                if (!scrolling && newOffset) {
                                                    retreatOffset = offset;
                                                    busy = true;
                                                    lastScrollTime = 0L;
                                                }
                                                DebugConfig.trace("caret-retreat-unrenderable");
                                                item = candidateItem;
                                                offset = candidate;
                                                break retreat;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // This is reached when no retreat happened, so the caret uses the field,
                        // layout and page found for the original offset.
                        caretField = field;
                        caretLayout = pageLayout;
                        caretPage = pageIndex;
                    }
                    boolean forceCompute;
                    boolean atFieldEdge;
                    long fieldEnd;
                    long fieldStart;
                    String text;
                    if (caretField != null) {
                        text = caretField.getText();
                        fieldEnd = caretField.endOffset;
                        fieldStart = caretField.startOffset;
                        // At a field end, the position is forced to recompute when the field's
                        // parent box differs from its node's parent. That is skipped if the render
                        // state already points at this offset. A node of type 8 or 13 forces it
                        // again, and a field without a node always forces it.
                        if (offset == fieldEnd) {
                            LayoutNode node = caretField.node;
                            if (node != null) {
                                if (caretField.parent != node.getParent()) {
                                    forceCompute = true;
                                } else {
                                    forceCompute = false;
                                }
                                if (forceCompute && Selection.RenderState.current.offset == offset) {
                                    forceCompute = false;
                                }
                                if (!forceCompute && (node.getType() == 8 || node.getType() == 13)) {
                                    forceCompute = true;
                                }
                            } else {
                                forceCompute = true;
                            }
                            atFieldEdge = true;
                        } else if (offset == fieldStart && isBlankLine(text) && Selection.RenderState.current.offset != offset) {
                            boolean midParagraph;
                            try {
                                ControlHost host = controller;
                                if (host != null) {
                                    TextDocument document = host.viewContext.getDocument();
                                    if (document != null) {
                                        Paragraph paragraph = document.getParagraphAt(fieldStart);
                                        if (paragraph != null && paragraph.getStartOffset() != fieldStart) {
                                            midParagraph = true;
                                        } else {
                                            midParagraph = false;
                                        }
                                    } else {
                                        midParagraph = false;
                                    }
                                } else {
                                    midParagraph = false;
                                }
                            } catch (Throwable e) {
                                midParagraph = false;
                            }
                            if (!midParagraph) {
                                // A blank line at the anchor offset counts as a continuation when the
                                // field two places before it ends here with text.
                                boolean continued;
                                continuation: {
                                    check: {
                                        try {
                                            // If anchorY falls within the box's vertical range
                                            // (its Y summed up the parents through the first
                                            // ancestor of type 4), the line is not a continuation.
                                            // Integer.MIN_VALUE means no anchor Y is set.
                                            if (offset == anchorOffset) {
                                                LayoutBox box = caretField.parent;
                                                if (box != null) {
                                                    if (anchorY != Integer.MIN_VALUE) {
                                                        int top = 0;
                                                        for (LayoutNode current = box; current != null; current = current.getParent()) {
                                                            top += current.getY();
                                                            if (current.getType() == 4) {
                                                                break;
                                                            }
                                                        }
                                                        int height = box.height;
                                                        int y = anchorY;
                                                        if (y >= top && y < top + height) {
                                                            break check;
                                                        }
                                                    }
                                                    // Otherwise the node two places before the parent's
                                                    // first child decides. If it is a field ending at
                                                    // this offset with non-blank text, the line counts
                                                    // as continued. Any exception counts as not
                                                    // continued.
                                                    LayoutBox parentBox = box.parent;
                                                    if (parentBox != null) {
                                                        LayoutNode first = parentBox.firstChild;
                                                        if (first != null) {
                                                            LayoutNode previous = first.getPrevious();
                                                            if (previous != null) {
                                                                LayoutNode candidate = previous.getPrevious();
                                                                if (candidate instanceof BaseView) {
                                                                    BaseView previousField = (BaseView) candidate;
                                                                    try {
                                                                        if (previousField.endOffset == offset) {
                                                                            continued = !isBlankLine(previousField.getText());
                                                                            break continuation;
                                                                        }
                                                                    } catch (Throwable ignored) {}
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Throwable ignored) {}
                                    }
                                    continued = false;
                                }
                                if (!continued) {
                                    forceCompute = false;
                                    atFieldEdge = false;
                                } else {
                                    forceCompute = true;
                                    atFieldEdge = true;
                                }
                            } else {
                                forceCompute = true;
                                atFieldEdge = true;
                            }
                        } else {
                            forceCompute = false;
                            atFieldEdge = false;
                        }
                    } else {
                        text = null;
                        forceCompute = false;
                        atFieldEdge = false;
                        fieldStart = 0L;
                        fieldEnd = 0L;
                    }
                    // getPageRect fills slot 0 with the layout it actually used. This may differ
                    // from caretLayout when the offset sits on a page boundary.
                    PageLayout[] layoutHolder = new PageLayout[1];
                    Rectangle rect = getPageRect(caretPage, offset, new Rectangle(), forceCompute, layoutHolder);
                    if (rect == null) {
                        return;
                    }
                    // If the offset was moved back a page but the rectangle came from another
                    // layout, it is located again inside the chosen field. A zero height or a
                    // different layout gives up and retries.
                    if (movedBack && caretField != null) {
                        PageLayout resolved = layoutHolder[0];
                        if (resolved != null && resolved != caretLayout) {
                            ControlHost host = controller;
                            rect = new Rectangle();
                            host.locateCaret(caretField, offset, rect, forceCompute, layoutHolder);
                            if (DebugConfig.verbose) {
                                debugText(caretField.getText());
                            }
                            if (!(rect.height > 0.0) || layoutHolder[0] != caretLayout) {
                                retryReveal(offset);
                                return;
                            }
                        }
                    }
                    PageLayout resolved = layoutHolder[0];
                    // If the rectangle was resolved in a different layout, the caret follows that
                    // layout's page. If the page is unknown or has no item view yet, the reveal is
                    // retried.
                    if (resolved != null && resolved != caretLayout) {
                        ArrayList layouts = controller.layoutList;
                        if (layouts != null) {
                            caretPage = layouts.indexOf(resolved);
                            if (caretPage >= 0) {
                                item = pageList.getPageItem(caretPage);
                            } else {
                                item = null;
                            }
                            if (DebugConfig.verbose) {
                                layoutHolder[0].getClass();
                                layoutHolder[0].getClass();
                                layoutHolder[0].getClass();
                            }
                            if (caretPage < 0 || item == null) {
                                retryReveal(offset);
                                return;
                            }
                            caretLayout = layoutHolder[0];
                            endOffset = caretLayout.endOffset;
                            boolean scrolling = pageList.isUserScrolling() || pageList.isFlinging();
                            // As with a retreat, busy is re-armed only once per relocated offset
                            // and not while the user scrolls.
                            boolean newOffset = offset != relocateOffset;
                            if (!scrolling && newOffset) {
                                relocateOffset = offset;
                                busy = true;
                                lastScrollTime = 0L;
                            }
                        }
                    }
                    if (debugEnabled && caretField != null) {
                        caretField.getText();
                    }
                    boolean beforeFieldEnd;
                    // This is true when the caret x lies left of the field's right edge (x +
                    // width) at a non-blank field edge. The caret is then pushed to the line end
                    // below.
                    if (atFieldEdge && caretField != null && !isBlankLine(text)) {
                        double x = rect.x;
                        int fieldX = caretField.x;
                        if (x < caretField.width + fieldX) {
                            beforeFieldEnd = true;
                        } else {
                            beforeFieldEnd = false;
                        }
                    } else {
                        beforeFieldEnd = false;
                    }
                    float zoom = pageList.getZoom();
                    double left = item.getLeft();
                    // Page units map to list pixels as (x - originX) * zoom + item left, with zoom
                    // floored at 0.0001 so the result stays non-zero. For example, x 150, originX
                    // 50, zoom 2 and left 10 give 210.
                    float caretX = (float) (((double) rect.x - caretLayout.originX) * Math.max(zoom, 0.0001F) + left);
                    double top = item.getTop();
                    float caretY = (float) (((double) rect.y - caretLayout.originY) * Math.max(zoom, 0.0001F) + top);
                    double caretHeight = rect.height;
                    // At a field edge, the y position and height come from the preceding
                    // character. For a blank line at its end with fieldStart > 0, the character
                    // before the field is used instead. offset+1 is the fallback.
                    if (atFieldEdge) {
                        Rectangle prevRect;
                        if (offset > 0L) {
                            Rectangle scratch = new Rectangle();
                            prevRect = getPageRect(caretPage, isBlankLine(text) && offset == fieldEnd && fieldStart > 0L ? fieldStart - 1L : offset - 1L, scratch, false,
                                    null);
                            if (prevRect == null) {
                                prevRect = getPageRect(caretPage, offset + 1L, new Rectangle(), false, null);
                            }
                        } else {
                            prevRect = null;
                        }
                        if (debugEnabled) {
                            rect.toString();
                            Objects.toString(prevRect);
                        }
                        // The neighbour rectangle is used only if it lies at or below the layout's
                        // originY and has height.
                        boolean onPage = prevRect != null && (double) prevRect.y >= caretLayout.originY;
                        if (prevRect != null && prevRect.height > 0.0 && onPage) {
                            double prevTop = item.getTop();
                            caretY = (float) (((double) prevRect.y - caretLayout.originY) * Math.max(zoom, 0.0001F) + prevTop);
                            caretHeight = prevRect.height;
                            boolean noHeight = rect.height <= 0.0;
                            boolean lineJump = isBlankLine(text) && offset == fieldStart && Math.abs((double) rect.y - prevRect.y) > 1.0;
                            if (noHeight || lineJump || beforeFieldEnd) {
                                double prevLeft = prevRect.x;
                                double lineEnd = prevRect.width + prevLeft;
                                // The x position goes to the end of the previous line and is
                                // widened to the field's right edge when that lies further right.
                                if ((noHeight || beforeFieldEnd) && atFieldEdge && caretField != null && !isBlankLine(text)) {
                                    double fieldEndX;
                                    if (beforeFieldEnd) {
                                        fieldEndX = caretField.width + lineEnd;
                                    } else {
                                        int fieldX = caretField.x;
                                        fieldEndX = caretField.width + fieldX;
                                    }
                                    if (fieldEndX > lineEnd) {
                                        lineEnd = fieldEndX;
                                    }
                                }
                                double itemLeft = item.getLeft();
                                caretX = (float) ((lineEnd - caretLayout.originX) * Math.max(zoom, 0.0001F) + itemLeft);
                            }
                        }
                    }
                    // A caret with no height borrows the next offset's rectangle if that offset is
                    // still before the page end, the position is not forced, and the next field is
                    // not skippable.
                    if (caretHeight <= 0.0) {
                        long nextOffset = offset + 1L;
                        if (nextOffset < endOffset) {
                            Rectangle nextRect = getPageRect(caretPage, nextOffset, new Rectangle(), false, null);
                            BaseView nextField = findFieldAt(caretLayout, nextOffset);
                            boolean skipNext;
                            if (nextField != null && isSkippableField(nextField)) {
                                skipNext = true;
                            } else {
                                skipNext = false;
                            }
                            int nextHeight;
                            if (nextRect != null && (nextHeight = nextRect.height) > 0.0 && !forceCompute && !skipNext) {
                                double itemLeft = item.getLeft();
                                double nextX = nextRect.x;
                                int originX = caretLayout.originX;
                                caretHeight = nextHeight;
                                caretX = (float) ((nextX - originX) * Math.max(zoom, 0.0001F) + itemLeft);
                                double itemTop = item.getTop();
                                caretY = (float) (((double) nextRect.y - caretLayout.originY) * Math.max(zoom, 0.0001F) + itemTop);
                            } else if (debugEnabled && nextRect != null && nextRect.height > 0.0 && skipNext) {
                                nextField.getClass();
                            }
                        }
                    }
                    boolean blankForced = forceCompute && isBlankLine(text);
                    // For a forced non-blank edge that still has no height, the host locates the
                    // caret inside the field directly.
                    if (forceCompute && caretHeight <= 0.0 && caretField != null) {
                        ControlHost host = controller;
                        if (host != null && !blankForced) {
                            Rectangle located = new Rectangle();
                            host.locateCaret(caretField, offset, located, forceCompute, null);
                            int locatedHeight = located.height;
                            if (locatedHeight > 0.0) {
                                double itemLeft = item.getLeft();
                                double locatedX = located.x;
                                int originX = caretLayout.originX;
                                caretHeight = locatedHeight;
                                caretX = (float) ((locatedX - originX) * Math.max(zoom, 0.0001F) + itemLeft);
                                double itemTop = item.getTop();
                                caretY = (float) (((double) located.y - caretLayout.originY) * Math.max(zoom, 0.0001F) + itemTop);
                            }
                        }
                    }
                    // A forced position that ends with no height is never scrolled to; it is
                    // retried instead.
                    if (forceCompute && caretHeight <= 0.0) {
                        retryReveal(offset);
                        return;
                    }
                    if (debugEnabled) {
                        APageListView listView = pageList;
                        if (listView != null) {
                            listView.isAnimating();
                        }
                        item.getTop();
                        item.getLeft();
                        item.getBottom();
                        Math.max(zoom, 0.0001F);
                    }
                    if (pageList != null) {
                        Math.max(zoom, 0.0001F);
                        pageList.isReady();
                        APageListView listView = pageList;
                        // If the page is not loaded while busy or animating, every child view is
                        // invalidated. Exceptions during this loop are ignored.
                        if (listView != null && listView.isReady() && (busy || pageList.isAnimating())) {
                            boolean pageLoaded = true;
                            try {
                                pageLoaded = pageList.isPageLoaded();
                            } catch (Throwable ignored) {}
                            if (!pageLoaded) {
                                int i = 0;
                                try {
                                    for (; i < pageList.getChildCount(); i++) {
                                        View child = pageList.getChildAt(i);
                                        if (child != null) {
                                            child.invalidate();
                                        }
                                    }
                                } catch (Throwable ignored) {}
                            }
                        }
                    }
                    // The caret is converted back to page units. For example, caretX 210, left 10
                    // and zoom 2 give pageX 100.
                    float scale = Math.max(zoom, 0.0001F);
                    int pageX = Math.round((caretX - item.getLeft()) / scale);
                    int pageY = Math.round((caretY - item.getTop()) / scale);
                    boolean deferred;
                    // While a reveal is pending and the list is not being dragged, retry shortly
                    // instead of scrolling now, but give up after 600 ms.
                    defer: {
                        if (pageList != null) {
                            if (deferDisabled) {
                                deferStartTime = 0L;
                                deferred = false;
                            } else if (!busy) {
                                deferStartTime = 0L;
                                deferred = false;
                            } else if (!pageList.isUserScrolling()) {
                                long now = SystemClock.uptimeMillis();
                                long start = deferStartTime;
                                if (start == 0L) {
                                    deferStartTime = now;
                                } else if (now - start >= 600L) {
                                    Set<String> tags = DebugConfig.tags;
                                    deferStartTime = 0L;
                                    pageList.removeCallbacks(deferredReveal);
                                    deferred = false;
                                    break defer;
                                }
                                deferredOffset = offset;
                                lastScrollTime = 0L;
                                pageList.removeCallbacks(deferredReveal);
                                pageList.postDelayed(deferredReveal, 200L);
                                Set<String> tags = DebugConfig.tags;
                                deferred = true;
                            } else {
                                deferStartTime = 0L;
                                deferred = false;
                            }
                        } else {
                            deferred = false;
                        }
                    }
                    if (!deferred) {
                        float caretPixelHeight = (float) (scale * caretHeight);
                        boolean handled;
                        scroll: {
                            if (controller != null && offset >= 0L) {
                                long now = System.currentTimeMillis();
                                // busy is consumed here. Scrolls are throttled to one per 500 ms
                                // unless lastScrollTime was reset to 0.
                                if (now >= 300L && busy) {
                                    busy = false;
                                    if (now - lastScrollTime >= 500L) {
                                        lastScrollTime = now;
                                        if (pageList.isReady()) {
                                            if (pageList.isAnimating()) {
                                                // While the list animates, no scroll happens and
                                                // busy is re-armed for a later call.
                                                busy = true;
                                                lastScrollTime = 0L;
                                            } else {
                                                int itemPage = item.getPageIndex();
                                                pageList.getCurrentIndex();
                                                APageListItem currentPageView = pageList.getCurrentPageView();
                                                if (debugEnabled) {
                                                    item.toString();
                                                    Objects.toString(currentPageView);
                                                }
                                                LayoutBox itemLayout = controller.getLayout(itemPage);
                                                if (itemLayout != null) {
                                                    long start = itemLayout.startOffset;
                                                    long end = itemLayout.endOffset;
                                                    // Scrolling happens only when the offset lies within
                                                    // the page item's own layout range, ends included.
                                                    if (offset >= start && offset <= end) {
                                                        float currentZoom = pageList.getZoom();
                                                        float[] point = {pageX * currentZoom + item.getLeft(),
                                                                pageY * currentZoom + item.getTop()};
                                                        float screenX = point[0];
                                                        float screenY = point[1];
                                                        int measuredWidth = pageList.getMeasuredWidth();
                                                        int measuredHeight = pageList.getMeasuredHeight();
                                                        if (debugEnabled) {
                                                            item.getLeft();
                                                            item.getTop();
                                                        }
                                                        // Scroll only when the caret is outside the visible area.
                                                        if (screenY < 0.0F || screenY + caretPixelHeight > measuredHeight || screenX < 0.0F
                                                                || screenX > measuredWidth) {
                                                            ControlHost host = controller;
                                                            int lastPage;
                                                            if (host != null) {
                                                                lastPage = host.getPageCount();
                                                            } else {
                                                                lastPage = 0;
                                                            }
                                                            ControlHost selectionHost = controller;
                                                            boolean selecting = selectionHost != null && selectionHost.hasSelection();
                                                            // The caret counts as far away if it is above the
                                                            // view during a selection, more than one view height
                                                            // above, or more than two view heights below.
                                                            boolean farAway = screenY < 0.0F && selecting || screenY < -measuredHeight
                                                                    || screenY > 2 * measuredHeight;
                                                            // lastPage is decremented to the last page index, so
                                                            // this matches the final offset of the last page.
                                                            boolean atDocumentEnd = itemPage == --lastPage && offset == end;
                                                            boolean layoutRequested = pageList.isLayoutRequested();
                                                            // A far-away caret at the document end, or one seen
                                                            // while a layout is pending, is retried rather than
                                                            // scrolled to.
                                                            if (farAway && (atDocumentEnd || layoutRequested)) {
                                                                handled = true;
                                                                busy = true;
                                                                lastScrollTime = 0L;
                                                                Set<String> tags = DebugConfig.tags;
                                                                retryReveal(offset);
                                                                break scroll;
                                                            }
                                                            handled = true;
                                                            // A caret above its page top is retried instead of
                                                            // scrolled to a negative position.
                                                            if (pageY < 0) {
                                                                busy = true;
                                                                lastScrollTime = 0L;
                                                                if (DebugConfig.verbose) {
                                                                    item.getTop();
                                                                }
                                                                retryReveal(offset);
                                                                break scroll;
                                                            }
                                                            int scrollX = pageX < 0 ? 0 : pageX;
                                                            try {
                                                                if (itemPage != pageList.getCurrentIndex()) {
                                                                    pageList.setCurrentIndex(itemPage);
                                                                }
                                                                // When the caret is horizontally inside the view,
                                                                // scrollX is derived from half the view width. When
                                                                // it is vertically inside, pageY is derived from a
                                                                // quarter of the view height. Both are divided by
                                                                // the current zoom.
                                                                if (!(screenX < 0.0F)) {
                                                                    float width = measuredWidth;
                                                                    if (!(screenX > width)) {
                                                                        scrollX = (int) ((width / 2.0F - item.getLeft())
                                                                                / currentZoom);
                                                                    }
                                                                }
                                                                if (!(screenY < 0.0F)) {
                                                                    float height = measuredHeight;
                                                                    if (!(screenY + caretPixelHeight > height)) {
                                                                        pageY = (int) ((height / 4.0F - item.getTop())
                                                                                / currentZoom);
                                                                    }
                                                                }
                                                                pageList.cancelScroll();
                                                                pageList.scrollToPosition(scrollX, pageY, 0);
                                                                break scroll;
                                                            } catch (Exception e) {
                                                                e.getMessage();
                                                                break scroll;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                handled = true;
                            } else {
                                handled = true;
                                if (debugEnabled) {
                                    Objects.toString(item);
                                    Objects.toString(controller);
                                }
                            }
                        }
                        // A pending IME request is served only if it was made within the last 1.5 s.
                        if (imeRequested) {
                            imeRequested = false;
                            // A pending IME adjustment runs only if it was requested less than
                            // 1500 ms ago and imeAdjusting is set. Otherwise the pending flag is
                            // cleared.
                            boolean withinWindow = System.currentTimeMillis() - imeRequestTime >= 1500L ? false : handled;
                            if (imeAdjusting && withinWindow) {
                                adjustForIme(item, pageX, scale);
                            } else {
                                imeAdjustPending = false;
                            }
                        }
                    }
                }
            }
        }
    }
}
