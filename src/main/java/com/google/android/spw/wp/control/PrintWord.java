package com.google.android.spw.wp.control;

import app.tasks.RenderState;

import CrashReporting.ContinuationUtil;

import app.layout.BaseView;
import app.layout.ControlHost;
import app.layout.PageLayout;

import debug.DebugConfig;

import app.anim.RunnableDispatcher;

import app.callbacks3.ActivityActionRunnable;

import style.ContainerNode;
import app.style.Document2;
import style.ElementBase;
import app.style.ElementData;
import app.style.StyleDecoder;
import style.TextElement;
import app.style.TileBucket;
import app.style.ViewContext;

import app.timeline.LayoutNode;

import selection.Selection;

import app.theme2.RenderConfig;

import format.FormatCommand;

import app.print.render.ImeSettleTask;
import app.print.render.Presenter;

import pdf.text.layout.PdfReaderSupport;
import pdf.text.layout.TextLine;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.spw.java.awt.Rectangle;
import com.google.android.spw.system.beans.pagelist.APageListItem;
import com.google.android.spw.system.beans.pagelist.APageListView;

import pages.PageCallbacks;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class PrintWord extends FrameLayout implements PageCallbacks {

    public static final Object LOCK = new Object();
    public ImeSettleTask pageEditor;
    public ValueAnimator animator;
    public BaseView controller2;
    public APageListItem focusedItem;
    public ViewContext currentPosition;
    public APageListItem startItem;
    public APageListItem endItem;
    public final boolean debugEnabled = DebugConfig.isEnabled();
    public boolean pendingSelection = false;
    public final Rect clipRect = new Rect();
    public final Rect clipRect2 = new Rect();
    public final Rectangle[] pageRects = new Rectangle[2];
    public final Rectangle bounds = new Rectangle();
    public final Rectangle cursorRect = new Rectangle();
    public boolean scrolling = false;
    public boolean pending = false;
    public int counter = 0;
    public long lastOffset = -1L;
    public long lastPage2 = -1L;
    public float downX = 0.0F;
    public float downY = 0.0F;
    public final Runnable refreshTask = new ActivityActionRunnable(this, 4);
    public final PageHandler handler = new PageHandler(this, Looper.getMainLooper());
    public final ScrollListener scrollListener = new ScrollListener(this);
    public long cursorOffset = -1L;
    public float pressX = -1.0F;
    public float lastZoom2 = -1.0F;
    public float minX = -1.0F;
    public float minY = -1.0F;
    public float maxX = -1.0F;
    public float maxY = -1.0F;
    public boolean zoomPending = false;
    public boolean exactMode = false;
    public boolean pendingRelayout = false;
    public long anchorStartTime = -1L;
    public long anchorEndTime = -1L;
    public boolean dragging = false;
    public boolean imeAdjusting = false;
    public int imeOffset = 0;
    public boolean dragMoved = false;
    public boolean longPressed = false;
    public float initialZoom = -1.0F;
    public float lastZoom = -1.0F;
    public int startPage = 0;
    public int endPage = 0;
    public long lastRenderTime = -1L;
    public float animationStartZoom = -1.0F;
    public boolean autoScroll = false;
    public int savedLayerType = 0;
    public int lastScrollY = Integer.MIN_VALUE;
    public boolean layoutPending = false;
    public boolean scrollSettled = false;
    public boolean flingActive = false;
    public final Runnable idleRunnable;
    public volatile boolean measuring;
    public volatile long measureTime;
    public volatile boolean cancelled;
    public volatile int lastMeasuredWidth;
    public volatile int lastMeasuredHeight;
    public boolean relayoutRequested;
    public final Runnable dispatchTask;
    public long lastTapTime;
    public long lastScrollTime;
    public long pressStartOffset;
    public long pressEndOffset;
    public final AtomicLong editSequence;
    public long lastEditTime;
    public volatile boolean editInFlight;
    public volatile boolean editQueued;
    public long highlightKeyTime;
    public String currentText;
    public volatile long pendingCursor;
    public long lastRevealOffset;
    public int revealRetries;
    public long revealRequestTime;
    public long revealTarget;
    public volatile long pendingStart;
    public volatile long pendingEnd;
    public boolean revealing;
    public final Runnable revealTask;
    public long settleOffset;
    public int settleRetries;
    public long settleTarget;
    public int settleAttempt;
    public final Runnable settleTask;
    public long lastInvalidateTime;
    public long lastDrawStart;
    public long lastDrawEnd;
    public int lastDrawPage;
    public final boolean[] pageFlags;
    public final CopyOnWriteArrayList beforeEditListeners;
    public final CopyOnWriteArrayList afterEditListeners;
    public int maxPage;
    public int focusRetries;
    public final Rect pageBounds;
    public float density;
    public volatile boolean inFlight;
    public Presenter presenter;
    public ControlHost controller;
    public APageListView pageList;
    public int offsetX;
    public int dp30Px;
    public int dp12Px;
    public Paint paint;

    public PrintWord(Context context) {
        super(context);
        idleRunnable = new ImeSettleTask(this, 1);
        measuring = false;
        measureTime = 0L;
        cancelled = false;
        lastMeasuredWidth = 0;
        lastMeasuredHeight = 0;
        relayoutRequested = false;
        dispatchTask = new RunnableDispatcher(this, 23);
        lastTapTime = 0L;
        lastScrollTime = 0L;
        pressStartOffset = -1L;
        pressEndOffset = -1L;
        editSequence = new AtomicLong(0L);
        System.currentTimeMillis();
        lastEditTime = 0L;
        editInFlight = false;
        editQueued = false;
        highlightKeyTime = -1L;
        currentText = null;
        pendingCursor = -1L;
        lastRevealOffset = -1L;
        revealRetries = 0;
        revealRequestTime = 0L;
        revealTarget = -1L;
        pendingStart = -1L;
        pendingEnd = -1L;
        revealing = false;
        // Reveals the cursor unless the page list is still scrolling or flinging.
        revealTask = new Runnable() {
            @Override
            public final void run() {
                // When the list is moving, the request time is reset and nothing is revealed; the
                // reveal waits for a later run.
                PrintWord word = PrintWord.this;
                APageListView view = word.pageList;
                if (view != null && (view.isScrolling() || word.pageList.isFlinging())) {
                    Set<String> tags = DebugConfig.tags;
                    word.revealRequestTime = 0L;
                    return;
                }
                long liveOffset = RenderState.Cursor.position.offset;
                // A valid live cursor that differs from the stored target replaces the target, so
                // the reveal follows the newest cursor.
                if (liveOffset >= 0L && liveOffset != word.revealTarget) {
                    Set<String> tags = DebugConfig.tags;
                    word.revealTarget = liveOffset;
                }
                // revealing stays true only while revealCursor runs, and the finally block clears
                // it even if the call throws.
                word.revealing = true;
                try {
                    word.revealCursor(word.revealTarget, false);
                } finally {
                    word.revealing = false;
                }
            }
        };
        settleOffset = -1L;
        settleRetries = 0;
        settleTarget = -1L;
        settleAttempt = 0;
        // Reveals the settle target, preferring the live cursor offset when it has moved.
        settleTask = new Runnable() {
            @Override
            public final void run() {
                PrintWord word = PrintWord.this;
                if (word.pageList == null) {
                    return;
                }
                long target = word.settleTarget;
                long liveOffset = RenderState.Cursor.position.offset;
                // A negative live offset means there is no cursor, so the stored settle target is
                // used instead.
                if (liveOffset < 0L || liveOffset == target) {
                    liveOffset = target;
                }
                if (DebugConfig.verbose) {
                    int attempt = word.settleAttempt;
                    if (liveOffset != target) {
                        new StringBuilder(" \u2192 STALE, use live ").append(liveOffset);
                    }
                    word.pageList.isLayoutRequested();
                }
                word.revealCursor(liveOffset, false);
            }
        };
        lastInvalidateTime = 0L;
        lastDrawStart = -1L;
        lastDrawEnd = -1L;
        lastDrawPage = Integer.MIN_VALUE;
        pageFlags = new boolean[5];
        beforeEditListeners = new CopyOnWriteArrayList<>();
        afterEditListeners = new CopyOnWriteArrayList<>();
        maxPage = -1;
        focusRetries = -1;
        pageBounds = new Rect();
        density = 0.0F;
        inFlight = false;
    }

    /**
     * 段落中含有换行标记元素，且其余子元素只含空白文本（空格/换行/制表符等）时返回 true。
     */
    public static boolean hasOnlyBlankText(ContainerNode para) {
        // Returns false for a null paragraph or one without a tile bucket, so an empty or detached
        // paragraph never counts as blank.
        if (para == null) return false;
        TileBucket children = para.tiles;
        if (children == null) return false;
        boolean hasLineBreak = false;
        // Loops over tiles.count but reads each child through getChild, so a null child is skipped
        // rather than ending the scan.
        for (int i = 0; i < children.count; i++) {
            ViewContext child = para.getChild(i);
            if (child == null) continue;
            ElementData childElement = child.getElement();
            // A child carrying style flag 13 marks the line break; it is recorded and its text is
            // not checked.
            if (childElement != null && StyleDecoder.hasFlag(childElement, (short) 13)) {
                hasLineBreak = true;
                continue;
            }
            String text = child.getText();
            if (text == null) continue;
            for (int j = 0; j < text.length(); j++) {
                char c = text.charAt(j);
                // Space, tab, LF, CR and the zero-width space U+200B count as blank; any other
                // character ends the scan with false at once.
                if (c != ' ' && c != '\t' && c != '\n' && c != '\r' && c != '\u200B') return false;
            }
        }
        // All-blank text is not enough on its own: without a line-break child the result is false,
        // so a paragraph of plain spaces returns false.
        return hasLineBreak;
    }

    public static boolean isItemVisible(Rect item, boolean removed, APageListItem pageView) {
        if (item == null) return false;
        // A removed item counts as visible whatever its page view is; a null rect is rejected
        // before this.
        if (removed) return true;
        if (pageView != null) {
            // With a page view present, a redraw is posted and the result is still false, so this
            // path only schedules an invalidate.
            pageView.getPageIndex();
            pageView.postInvalidate();
            return false;
        }
        return false;
    }

    /**
     * Type codes 8 and 13 are the only ones accepted; the view must be non-null because getType is
     * called on it directly.
     */
    public static boolean isTableType(BaseView view) {
        short type = view.getType();
        return type == 8
            || type == 13;
    }

    /**
     * 返回偏移量之后第一个非标点字符的下一个位置，找不到时返回 offset + 1
     */
    public static long findNextWordStart(long offset, Document2 doc) {
        // Any exception from the document lookups is swallowed and the method falls back to offset
        // + 1.
        try {
            ViewContext el = doc.getElementAt(offset);
            long pos = offset;
            int checked = 0;
            // The scan is capped at 200 characters, so a long run of punctuation returns offset +
            // 1 and not a far-off position.
            while (checked < 200) {
                long next = pos + 1;
                String ch = doc.getTextRange(pos, next);
                // A null or empty one-character range means the end of the text was reached.
                if (ch == null || ch.isEmpty()) break;
                char c = ch.charAt(0);
                // The zero-width space is skipped like punctuation. From offset 10 with "," at 10
                // and "a" at 11, the result is 12: one past the first non-punctuation character.
                if (!ContinuationUtil.isPunctuation(c) && c != '\u200B') return next;
                // Stops at the end of the element that held the starting offset, so the scan never
                // crosses into the next element.
                if (el != null && pos >= el.getEnd()) break;
                checked++;
                pos = next;
            }
        } catch (Exception e) {
        }
        return offset + 1;
    }

    public static void logText(String text) {
        if (text == null) {
            return;
        }
        text = text.replace("\n", "\\n");
        // Text of 60 characters or fewer, measured after escaping newlines, is left whole; longer
        // text is cut to its first and last 30 characters.
        if (text.length() <= 60) {
            return;
        }
        text.substring(0, 30);
        text.substring(text.length() - 30);
    }

    public final void updateHighlightKey(long offset, String text) {
        if (!this.debugEnabled) {
            return;
        }
        // text is dereferenced here, so callers must pass non-null text when debugging is on.
        if (offset == highlightKeyTime && text.equals(currentText)) {
            return;
        }
        highlightKeyTime = offset;
        currentText = text;
    }

    /**
     * Returns 1 if the cursor's line is selected, 0 if not, and -1 when there is no cursor,
     * element or line.
     */
    public final int getSelectionState() {
        long offset = RenderState.Cursor.position.offset;
        if (offset < 0L) {
            return -1;
        }
        ViewContext selectedElement = this.controller.word.getDocument().getElementAt(offset);
        // The element's end offset is used as the line number for the reader; zero or negative
        // means no line, and -1 is returned.
        int lineNumber = selectedElement == null || selectedElement.getElement() == null
            ? -1
            : StyleDecoder.getEndOffset(selectedElement.getElement());
        if (lineNumber <= 0) {
            return -1;
        }
        PdfReaderSupport support = this.presenter.state.textLayout.getReader();
        TextLine textLine = support == null ? null : support.getLine(lineNumber);
        if (textLine != null) {
            return textLine.isSelected() ? 1 : 0;
        }
        return -1;
    }

    /**
     * Returns 1 when every line in the highlight is selected, 0 when none is, and -1 for a mixed
     * or unreadable range; with no range it falls back to getSelectionState.
     */
    public final int getSelectionStyle() {
        if (this.presenter != null && this.controller != null) {
            try {
                Selection activeSelection = ((Word) this.controller.getControl().getView()).getHighlight();
                if (activeSelection == null || !activeSelection.hasRange()) {
                    return getSelectionState();
                }
                Document2 documentBean2 = this.controller.word.getDocument();
                if (documentBean2 == null) {
                    return -1;
                }
                long start = activeSelection.getStart();
                long end = activeSelection.getEnd();
                int i = 0;
                boolean sawSelected = false;
                boolean sawUnselected = false;
                // The 10000-step cap bounds the walk even if element ends fail to move forward.
                while (start <= end && i < 10000) {
                    i++;
                    ViewContext element = documentBean2.getElementAt(start);
                    int lineNumber = element == null || element.getElement() == null
                        ? -1
                        : StyleDecoder.getEndOffset(element.getElement());
                    if (lineNumber <= 0) {
                        return -1;
                    }
                    PdfReaderSupport support = this.presenter.state.textLayout.getReader();
                    TextLine textLine = support == null ? null : support.getLine(lineNumber);
                    if (textLine == null) {
                        return -1;
                    }
                    sawSelected |= textLine.isSelected();
                    sawUnselected |= !textLine.isSelected();
                    // Stops as soon as both states have been seen, because the answer is then
                    // mixed (-1) whatever follows.
                    if (sawSelected && sawUnselected) {
                        break;
                    }
                    // Moves one past the current element's end so that each element is read once.
                    start = element.getEnd();
                    start++;
                }
                if (sawSelected && !sawUnselected) {
                    return 1;
                }
                if (!sawUnselected || sawSelected) {
                    return -1;
                }
                return 0;
            } catch (Exception unused) {
            }
        }
        return -1;
    }

    private float getLanFitZoom() {
        return pageList.lanFitZoom;
    }

    /**
     * Returns the shared rotation of the cursor element or of every element in the highlight; a
     * mixed or unreadable range gives -1.
     */
    public final int getHighlightStyle2() {
        if (this.presenter != null && this.controller != null) {
            try {
                Word word = this.controller.word;
                Selection activeSelection = ((Word) this.controller.getControl().getView()).getHighlight();
                if (activeSelection == null || !activeSelection.hasRange()) {
                    long offset = RenderState.Cursor.position.offset;
                    if (offset < 0) {
                        return -1;
                    }
                    ViewContext selectedElement = word.getDocument().getElementAt(offset);
                    if (selectedElement == null || selectedElement.getElement() == null) {
                        return -1;
                    }
                    return StyleDecoder.instance.getRotation(selectedElement.getElement());
                }
                Document2 documentBean3 = word.getDocument();
                if (documentBean3 == null) {
                    return -1;
                }
                long start = activeSelection.getStart();
                long end = activeSelection.getEnd();
                ViewContext el = null;
                Integer mixed = null;
                int i = 0;
                while (start <= end && i < 10000) {
                    i++;
                    el = documentBean3.getElementAt(start);
                    if (el == null || el.getElement() == null) {
                        return -1;
                    }
                    int rotation = StyleDecoder.instance.getRotation(el.getElement());
                    // The first element sets the expected rotation, and any later mismatch ends
                    // the walk with -1. The Integer is unboxed before comparing, so values are
                    // compared, not references.
                    if (mixed == null) {
                        mixed = rotation;
                    } else if (mixed != rotation) {
                        return -1;
                    }
                    start = el.getEnd();
                    start++;
                }
                return mixed != null ? mixed : -1;
            } catch (Exception unused) {
            }
        }
        return -1;
    }

    private float getMemoryUsageRatio() {
        try {
            Runtime rt = Runtime.getRuntime();
            long total = rt.totalMemory();
            long free = rt.freeMemory();
            long max = rt.maxMemory();
            // Used heap over the max heap, so 0.5 means half the allowed heap is in use. Any
            // failure reports 0.
            return (float) (total - free) / max;
        } catch (Throwable t) {
            return 0f;
        }
    }

    public final boolean isPointInside(float x, float y) {
        try {
            Presenter presenter = this.presenter;
            if (presenter != null) {
                RenderConfig config = presenter.state.config;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public final Rectangle getCharBounds(int pageIndex, long offset, Rectangle rect, boolean isBack, PageLayout[] layouts) {
        if (debugEnabled) {
            Objects.toString(rect);
        }
        // An out-of-range page index returns the caller's rect untouched instead of mapping the
        // offset.
        if (pageIndex >= 0 && pageIndex < getPageCount()) {
            return controller.modelToView(offset, rect, isBack, layouts);
        }
        return rect;
    }

    public final void applyFormatCommand(FormatCommand command) {
        if (debugEnabled) {
            (command != null ? Short.valueOf(command.getCode()) : "null").toString();
        }
        Presenter presenter = this.presenter;
        if (presenter != null) {
            presenter.state.config.getClass();
            if (isWordView()) {
                Selection highlight = ((Word) controller.getControl().getView()).getHighlight();
                Presenter current = this.presenter;
                if (highlight != null && highlight.hasRange()) {
                    applySelectionRange(highlight);
                    RenderConfig config = current.state.config;
                    highlight.getSelectText();
                    config.getClass();
                } else {
                    long offset = RenderState.Cursor.position.offset;
                    // With no range, a one-character range ending at the cursor is used; at offset
                    // 0 or below, both ends equal the offset.
                    updateRange(offset > 0L ? offset - 1L : offset, offset);
                    current.state.config.getClass();
                }
            }
        }
    }

    public static void refreshSelectionIfNeeded(PrintWord view) {
        // Must return before pageList is used, since pageList is dereferenced without a null
        // check.
        if (!view.isViewAttached()) {
            return;
        }
        boolean inSelectionMode = view.pageList.isInSelectionMode();
        if (inSelectionMode) {
            view.updateHighlight(true, true);
            return;
        }
        Presenter presenter = view.presenter;
        if (presenter == null) {
            return;
        }
        RenderConfig config = presenter.state.config;
        if (config != null) {
            config.getClass();
        }
    }

    public static boolean isLineBreak(char ch) {
        // Code 12 is form feed, 11 is vertical tab, 8232 and 8233 are the Unicode line and
        // paragraph separators, and 8203 is the zero-width space, so all of these count as breaks
        // here.
        return ch == '\n' || ch == '\r' || ch == 12 || ch == 11 || ch == 8232 || ch == 8233 || ch == 8203;
    }

    /**
     * bestLineTopY and minDistance are one-element in/out arrays shared across the recursion;
     * minDistance must start high, such as Integer.MAX_VALUE, or no line is ever chosen.
     */
    public static LayoutNode findClosestLine(LayoutNode node, int targetY, int offsetX, int offsetY, int[] bestLineTopY, int[] minDistance) {
        LayoutNode bestLine = null;
        int absX = node.getX() + offsetX;
        int absY = node.getY() + offsetY;
        // Type 6 nodes are lines, measured by their vertical centre. Only a strictly closer line
        // replaces the best one, so on a tie the earlier line is kept.
        if (node.getType() == 6) {
            int dist = Math.abs(targetY - (node.getHeight() / 2 + absY));
            if (dist < minDistance[0]) {
                minDistance[0] = dist;
                bestLineTopY[0] = absY;
                return node;
            }
            return null;
        }
        LayoutNode child = node.getFirstChild();
        while (child != null) {
            // Children get this node's absolute position as their offset, so coordinates add up
            // down the tree.
            LayoutNode found = findClosestLine(child, targetY, absX, absY, bestLineTopY, minDistance);
            if (found != null) {
                // A later non-null result is always closer, because minDistance only ever shrinks.
                bestLine = found;
            }
            child = child.getNextSibling();
        }
        return bestLine;
    }

    /**
     * Tries three hit tests from exact to nearest; a throw or a negative result moves on to the
     * next, and -1 means all three failed.
     */
    public static long getOffsetForPoint(PageLayout pl, int x, int y) {
        try {
            long offset = pl.hitTestOffset(x, y);
            if (offset >= 0) {
                return offset;
            }
        } catch (Throwable th) {
        }
        try {
            long offset2 = pl.hitTestPosition(x, y);
            if (offset2 >= 0) {
                return offset2;
            }
        } catch (Throwable th2) {
        }
        try {
            long offset3 = pl.hitTestNearest(x, y, false);
            if (offset3 >= 0) {
                return offset3;
            }
        } catch (Throwable th3) {
        }
        return -1L;
    }

    public static boolean isBlankLine(String text) {
        // Null or empty text is not a blank line; any text made only of CR and LF characters is.
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != '\n' && c != '\r') {
                return false;
            }
        }
        return true;
    }

    private long[] getCurrentSelectionRange() {
        ControlHost control = this.controller;
        if (control == null) {
            return null;
        }
        try {
            if (control.getControl() == null) {
                return null;
            }
            View view = control.getControl().getView();
            if (!(view instanceof Word)) {
                return null;
            }
            Word textView = (Word) view;
            if (textView.getHighlight() == null) {
                return null;
            }
            // The end is trimmed by trimTrailingNewline, so a selection reaching the document end
            // drops the final newline.
            return new long[]{textView.getHighlight().getStart(), trimTrailingNewline(textView.getHighlight().getEnd(), control.word.getDocument())};
        } catch (Exception unused) {
            return null;
        }
    }

    private long[] getSelectArea() {
        long start;
        long[] proc = {-1, -1};
        ControlHost controller = this.controller;
        Document2 document = controller.word.getDocument();
        if (document == null) {
            return proc;
        }
        // A live cursor takes precedence over the highlight and gives a collapsed range of
        // {offset, offset}.
        long liveOffset = RenderState.Cursor.position.offset;
        if (liveOffset >= 0) {
            proc[1] = liveOffset;
            proc[0] = liveOffset;
        } else {
            Selection highlight = ((Word) controller.getControl().getView()).getHighlight();
            if (highlight != null && highlight.hasRange()) {
                start = highlight.getStart();
                long end = trimTrailingNewline(highlight.getEnd(), document);
                // Trimming can pull the end below the start, so the ends are swapped to keep start
                // <= end.
                if (end < start) {
                    long tmp = end;
                    end = start;
                    start = tmp;
                }
                proc[0] = start;
                proc[1] = end;
            }
        }
        // {-1, -1} means there is no document or no usable range.
        return proc;
    }

    // 选区结尾落在文档末尾时，除非最后一个文本元素不以换行结束，否则回退一个字符
    public static long trimTrailingNewline(long end, Document2 doc) {
        if (doc == null || end <= 0) {
            return end;
        }
        long docLength = doc.getLength();
        // Only an end that equals the document length is adjusted; every other value is returned
        // unchanged.
        if (end != docLength) {
            return end;
        }
        if (docLength > 0) {
            long docEnd = docLength - 1;
            try {
                ViewContext endElement = doc.getElementAt(docEnd);
                if (endElement instanceof ContainerNode) {
                    ViewContext endText = ((ContainerNode) endElement).getChildAt(docEnd);
                    if ((endText instanceof TextElement) && ((ElementBase) endText).end == docLength) {
                        String text = ((TextElement) endText).getText();
                        // The end is kept only when the last text element ends at the document end
                        // with a non-newline character; every other case, including any exception,
                        // steps back one.
                        if (text != null && !text.isEmpty() && text.charAt(text.length() - 1) != '\n') {
                            return end;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        // For a document of length 50, an end of 50 becomes 49 unless the final text element ends
        // without a newline.
        return end - 1;
    }

    /**
     * Steps the font percentage one notch: above 72 it goes up by 5, capped at MAX_SCALE; at 5 or
     * below it goes down by 0.5; otherwise the step is 1.
     */
    public static float clampFontScale(float fontPercent, boolean increase) {
        float minPercent = RenderConfig.MIN_SCALE;
        float maxPercent = RenderConfig.MAX_SCALE;
        if (increase && fontPercent >= maxPercent) return fontPercent;
        if (!increase && fontPercent <= minPercent) return fontPercent;
        if (increase) {
            float candidate;
            if (fontPercent >= 72.0f) {
                candidate = fontPercent + 5.0f;
                if (candidate > maxPercent) candidate = maxPercent;
            } else {
                // Below 72 there is no cap here; MAX_SCALE is only checked on entry, so 71.5
                // becomes 72.5.
                candidate = fontPercent + 1.0f;
            }
            return candidate;
        } else {
            float candidate;
            if (fontPercent <= 5.0f) {
                candidate = fontPercent - 0.5f;
                // Both decrease branches clamp to MIN_SCALE, so the result never drops below it.
                if (candidate < minPercent) return minPercent;
            } else {
                candidate = fontPercent - 1.0f;
                if (candidate < minPercent) return minPercent;
            }
            return candidate;
        }
    }
}
