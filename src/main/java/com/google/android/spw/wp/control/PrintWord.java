/*
 * Hosts a list of laid-out document pages and turns touches, keyboard changes and editing commands
 * into caret, selection, scroll and zoom changes for the Word view. Touches enter through
 * onTouchAction, are mapped to page coordinates and document offsets, and land in the Word view's
 * Selection or in the shared caret position RenderState.Holder.INSTANCE.activePosition.
 * revealCursor and scrollToOffset map that offset back to a screen rectangle through getCharBounds
 * and scroll the list. Edits rewrite element data, push a WordSaveBean onto the undo list,
 * re-render and relayout. Much work is posted with short delays and bounded retries, so many
 * fields are counters and one-shot targets shared with posted runnables.
 */
package com.google.android.spw.wp.control;

import app.tasks.RenderState;

import CrashReporting.ContinuationUtil;

import app.layout.BaseView;
import app.layout.ControlHost;
import app.layout.PageLayout;

import app.config.DebugConfig;



import app.style.ContainerNode;
import app.style.Document2;
import app.style.StyleElement;
import app.style.ElementData;
import app.style.StyleDecoder;
import app.style.TextBox;
import app.style.TileBucket;
import app.style.ViewContext;

import app.timeline.LayoutNode;

import selection.Selection;

import app.theme2.RenderConfig;

import format.FormatCommand;

import app.print.render.ImeSettleTask;
import app.print.render.Presenter;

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
import layout.ParagraphView;
import layout.SectionView;
import layout.TextRunView;
import android.os.SystemClock;
import android.view.ViewTreeObserver;
import android.widget.Scroller;
import com.google.android.spw.system.beans.pagelist.PageListLayout;
import app.save.WordSaveBean;
import java.util.ArrayDeque;
import java.util.WeakHashMap;
import nodes.EditAttributes;
import app.print.render.ActionRunner;
import app.print.render.HighlightScrollTask;
import app.print.render.KeyboardLayoutListener;
import app.print.render.PageNavigationTask;
import android.os.Handler;
import app.config.BuildFlags;
import app.executor.ExecutorHolder;
import app.font2.FontManager;
import app.layout.ChainedCell;
import layout.Defaults;
import app.layout.RowGroupLayer;
import app.timeline.LayoutBox;
import app.print.render.LayoutChangeListener;
import app.print.render.MemoryWarningTask;
import app.print.render.PageRenderTask;
import render.SaveStatusTask;
import java.util.ArrayList;
import app.tasks.StreamSeekUtils;
import app.print.render.SelectionRefresh;
import app.timeline.LayoutFrame;
import app.tasks2.CursorBackendMapper;
import layout.CellView;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import app.index.DocumentNode;
import app.index.TileIndex;
import text.LineEntry;
import app.print.render.ScrollTask;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.ViewParent;
import com.google.android.spw.system.SystemTheme;
import com.google.android.spw.system.beans.pagelist.InputManager;
import java.util.HashSet;
import java.util.LinkedHashMap;
import mathutil.FloatOps;
import app.style.AttributeMap;
import pdf.text.layout.CharRun;
import pdf.text.layout.PdfTextLayout;
import app.bitmap.BitmapSource;
import app.theme2.ThemeBitmapSource;
import android.graphics.Bitmap;
import android.graphics.Color;
import java.util.List;
import app.print.render.PrintState;
import android.view.MotionEvent;
import com.google.android.spw.system.beans.pagelist.PageListConfig;
import app.tasks.StyleKey;
import gesture.PageScroller;
import app.layout.BlockView;
import app.layout.ObjectView;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.DecelerateInterpolator;
import app.shape.BoundsProvider;
import app.image.ImageRenderer;
import app.model.ModelDocument;
import app.model.ModelElement;
import app.print.render.ScrollToCursorTask;
import app.print.render.ZoomAnimationListener;
import app.timeline.DataListener;
import android.graphics.Typeface;
import com.google.android.spw.system.ControlContext;

/**
 * Implements PageCallbacks so the APageListView it creates can ask it for page items and sizes
 * (createPageItem, getPageRect, getPageCount) and can report scrolls, zooms, scale ends, shown
 * pages and rendered pages back to it. Only the three-argument constructor wires presenter,
 * controller and pageList; the one-argument constructor leaves all three null.
 */
public class PrintWord extends FrameLayout implements PageCallbacks {

    /**
     * Shared token for handler.postAtTime in postDelayedAction and scheduleAction. A delay-code-0
     * call removes every callback posted with this token, so the newest fast request replaces any
     * still-pending highlight or navigation task from either method.
     */
    public static final Object LOCK = new Object();
    /**
     * The ImeSettleTask most recently posted by scrollToOffset, kept so the next scroll can remove
     * it before posting a fresh one; at most one 1.5 s settle is then pending.
     */
    public ImeSettleTask pageEditor;
    /**
     * The running zoom animation from animateScrollTo, or null. revealCursor returns early while
     * it is set, and the animator's end and cancel callbacks clear it before posting
     * ScrollToCursorTask.
     */
    public ValueAnimator animator;
    public BaseView controller2;
    public APageListItem focusedItem;
    /**
     * Element at cursorOffset during a start-handle drag or a new drag selection. It is kept only
     * when its element data carries a link index whose link the presenter can resolve; otherwise
     * it is reset to null.
     */
    public ViewContext currentPosition;
    /**
     * Page items holding the selection start and end. setPageItem fills them, resetSelection
     * clears them, onTouchAction swaps them when the start passes the end, and updateHighlight
     * posts its SelectionRefresh only while both are set.
     */
    public APageListItem startItem;
    public APageListItem endItem;
    /**
     * Read once at construction; most debug-only reads in this class are gated on it or on
     * pendingSelection.
     */
    public final boolean debugEnabled = DebugConfig.isEnabled();
    /**
     * Set by onTouchAction when a drag starts a new selection while editing is allowed; while it
     * is true, a second such drag does not hide the handles again. Several methods also gate
     * debug-only reads on it.
     */
    public boolean pendingSelection = false;
    /**
     * Touch rectangles of the start handle (clipRect) and the end handle (clipRect2).
     * onTouchAction tests presses against them, getEdgeOffset derives a Y just inside them, and
     * resetSelection empties both.
     */
    public final Rect clipRect = new Rect();
    public final Rect clipRect2 = new Rect();
    /**
     * Two-slot array handed out by getSelectRectangleOnScreen and refilled with bounds and
     * cursorRect on each call. Callers receive the same array instance every time, so its contents
     * change under anyone who keeps it.
     */
    public final Rectangle[] pageRects = new Rectangle[2];
    /**
     * Screen rectangles of the start handle (bounds) and the end handle (cursorRect), used by
     * hitsHandle and by the press offset math in onTouchAction. resetSelection sets both to zero
     * size at the origin, which hitsHandle rejects because y is not above 0.
     */
    public final Rectangle bounds = new Rectangle();
    public final Rectangle cursorRect = new Rectangle();
    /**
     * True while the start handle is being dragged. It is set on a press over the start handle and
     * cleared when the drag turns into an end-handle drag after crossing the selection end.
     */
    public boolean scrolling = false;
    /**
     * True while the end handle is being dragged. It is set on a press over the end handle, or
     * when a start-handle drag crosses the selection end.
     */
    public boolean pending = false;
    /**
     * Bumped on each handle press; its value at a later up event is passed to the PageScroller
     * posted then.
     */
    public int counter = 0;
    /**
     * Selection start (lastOffset) and end (lastPage2) as last written during a handle press or
     * drag. A drag falls back to them when the point under the finger yields no offset; -1 means
     * unknown.
     */
    public long lastOffset = -1L;
    public long lastPage2 = -1L;
    /**
     * Offset from the touch point to the grabbed handle's anchor. It is added to start-handle move
     * positions and subtracted from end-handle ones, so the handle keeps the point where it was
     * grabbed instead of jumping under the finger.
     */
    public float downX = 0.0F;
    public float downY = 0.0F;
    /** ActivityActionRunnable kind 4's step (PrintWord.q), inline while that mixed class is excluded. */
    public final Runnable refreshTask = () -> refreshSelectionIfNeeded(this);
    /**
     * Main-looper handler for delayed work: the tap message 1019, the message 1017 sent by
     * saveEdit, and most posted tasks.
     */
    public final PageHandler handler = new PageHandler(this, Looper.getMainLooper());
    public final ScrollListener scrollListener = new ScrollListener(this);
    /**
     * Offset of the moving or anchored start edge during a drag, -1 when none. A value of -1 at a
     * drag step means a fresh selection must be started from the touch point. adjustForIme and the
     * keyboard-close reveal also read it.
     */
    public long cursorOffset = -1L;
    /**
     * Position of the latest press from eventType 1; -1 on both means none was recorded.
     * resolveTouchPosition, the tap handlers and the release step read it.
     */
    public float pressX = -1.0F;
    public float pressY = -1.0F;
    /**
     * Latest adjusted end-handle drag position (minX, minY) and start-handle drag position (maxX,
     * maxY). The release step (eventType 19) uses them instead of the press position when the
     * matching drag-moved flag is set.
     */
    public float minX = -1.0F;
    public float minY = -1.0F;
    public float maxX = -1.0F;
    public float maxY = -1.0F;
    public boolean zoomPending = false;
    /**
     * Together with anchorStartTime and anchorEndTime this gates isSelectionHighlighted;
     * resetSelection clears all three.
     */
    public boolean exactMode = false;
    public boolean pendingRelayout = false;
    /**
     * Selection range that isSelectionHighlighted compares the live highlight against; -1 means
     * unset.
     */
    public long anchorStartTime = -1L;
    public long anchorEndTime = -1L;
    /**
     * Set once scrollToOffset has installed the window insets listener, so that listener is
     * installed only once per view.
     */
    public boolean dragging = false;
    /**
     * Last keyboard visibility acted on by onImeVisibilityChanged; a report equal to it is
     * ignored. scrollToOffset and revealCursor read it to soften scrolling while the keyboard is
     * up.
     */
    public boolean imeAdjusting = false;
    /**
     * Bottom IME inset in pixels from the last insets callback that reported a positive value.
     * scrollToOffset passes it to scrollToPosition when the keyboard is not being adjusted for.
     */
    public int imeOffset = 0;
    public boolean dragMoved = false;
    /**
     * Set once scrollToOffset has added its LayoutChangeListener, so the listener is added only
     * once.
     */
    public boolean longPressed = false;
    /**
     * If positive, onImeVisibilityChanged uses it as the zoom to fall back on when the list
     * reports a non-positive zoom.
     */
    public float initialZoom = -1.0F;
    /**
     * Zoom saved before the keyboard zoom-in so it can be restored when the keyboard hides; -1
     * after the restore. scrollToOffset also records the current zoom here.
     */
    public float lastZoom = -1.0F;
    /**
     * Default targets handed to animateScrollTo by the keyboard code; endPage is also read as a
     * page-space Y for the caret when the keyboard zoom focus is computed.
     */
    public int startPage = 0;
    public int endPage = 0;
    /**
     * Fallback caret offset used by the keyboard and zoom code when the shared active position is
     * negative.
     */
    public long lastRenderTime = -1L;
    public float animationStartZoom = -1.0F;
    /**
     * True when animateScrollTo switched the list to a hardware layer, so the animation's end or
     * cancel callback knows to restore savedLayerType.
     */
    public boolean autoScroll = false;
    /**
     * Layer type to restore after a zoom animation; scrollToOffset also writes the caret's page x
     * into it.
     */
    public int savedLayerType = 0;
    /**
     * One-shot vertical target for animateScrollTo: Integer.MIN_VALUE means none, and a set value
     * is used once and then reset.
     */
    public int lastScrollY = Integer.MIN_VALUE;
    public boolean layoutPending = false;
    public boolean scrollSettled = false;
    /**
     * Set by the first scroll event of a gesture so the handles are hidden only once per scroll.
     * onImeVisibilityChanged also writes it during the keyboard zoom and clears it when the
     * keyboard closes.
     */
    public boolean flingActive = false;
    /**
     * ImeSettleTask of kind 1, re-posted 200 ms after each scroll event so that it runs once
     * scrolling has been quiet that long.
     */
    public final Runnable idleRunnable;
    /**
     * When set, the next revealCursor call that reaches its scroll step clears it and, if the
     * keyboard is being adjusted for and less than 1500 ms have passed since measureTime, calls
     * adjustForIme.
     */
    public volatile boolean measuring;
    public volatile long measureTime;
    /**
     * Read and cleared on every path of centerItem. When set, centerItem scrolls vertically by
     * lastMeasuredWidth over lastMeasuredHeight milliseconds instead of making no vertical move
     * over 400 ms.
     */
    public volatile boolean cancelled;
    public volatile int lastMeasuredWidth;
    public volatile int lastMeasuredHeight;
    /**
     * True while centerItem's dispatchTask is pending. It is cleared when the keyboard closes,
     * when adjustForIme runs, or when a reveal ends its IME step without adjusting.
     */
    public boolean relayoutRequested;
    /** Set once the insets listener has run: the IME is then told by insets, not by layout changes. */
    public boolean insetsApplied;
    /**
     * DeferredTask2 posted by centerItem to run 100 ms after its scroll ends, and removed when the
     * keyboard closes.
     */
    public final Runnable dispatchTask;
    public long lastTapTime;
    /**
     * Has two uses. In revealCursor it is the wall-clock time of the last automatic scroll, reset
     * to 0 to let the next one pass the 500 ms throttle; updateHighlight stores the highlight's
     * start cursor in it to detect changes.
     */
    public long lastScrollTime;
    /**
     * Highlight end cursor cached by updateHighlight; a change to it or to lastScrollTime triggers
     * one invalidate.
     */
    public long pressStartOffset;
    public long pressEndOffset;
    public final AtomicLong editSequence;
    /**
     * Wall-clock time of the last double tap (eventType 8); a single tap within 300 ms after it is
     * ignored. resetSelection sets it back to 0.
     */
    public long lastEditTime;
    /**
     * Arms one automatic scroll in revealCursor. The scroll step consumes it; it is re-armed for a
     * new retreated or relocated offset, while the list animates, or when the scroll is handed to
     * scheduleScrollToOffset. A user scroll or fling clears it.
     */
    public volatile boolean editInFlight;
    /**
     * When false, revealCursor treats caret moves as navigation and keeps the caret on the page
     * findPageIndex gives, instead of moving it to the end of the previous page.
     */
    public volatile boolean editQueued;
    /**
     * Last (offset, reason) pair recorded by updateHighlightKey, used only to skip repeated
     * records; revealCursor resets both before checking page boundaries.
     */
    public long highlightKeyTime;
    public String currentText;
    /**
     * Offset known to start undone or redone content; revealCursor keeps such an offset on its own
     * page.
     */
    public volatile long pendingCursor;
    /**
     * Per-offset retry budget for revealCursor when the target page item is not laid out: a new
     * offset resets the count, and after 3 retries it stops.
     */
    public long lastRevealOffset;
    public int revealRetries;
    /**
     * Uptime in ms when revealCursor first deferred the current reveal, 0 when none. A reveal
     * deferred for 600 ms or more goes ahead instead of waiting again.
     */
    public long revealRequestTime;
    /**
     * Offset that revealTask reveals; it is refreshed from the live active position when that
     * differs.
     */
    public long revealTarget;
    /**
     * Last offset for which a caret retreat (pendingStart) or a relocation to another page's
     * layout (pendingEnd) armed editInFlight, so each offset arms it only once.
     */
    public volatile long pendingStart;
    public volatile long pendingEnd;
    /**
     * True only while revealTask runs revealCursor; revealCursor then skips its deferral step, so
     * the posted reveal cannot defer itself again.
     */
    public boolean revealing;
    public final Runnable revealTask;
    /**
     * State for scheduleScrollToOffset: the offset being retried, how many settleTask posts it has
     * had, the target settleTask will reveal, and the attempt number used in logs.
     */
    public long settleOffset;
    public int settleRetries;
    public long settleTarget;
    public int settleAttempt;
    public final Runnable settleTask;
    public long lastInvalidateTime;
    /**
     * setCursor resets font readiness when lastDrawStart differs from lastDrawEnd, then copies it
     * across so the reset happens once per change; revealCursor also compares the caret offset
     * with lastDrawEnd.
     */
    public long lastDrawStart;
    public long lastDrawEnd;
    /**
     * Page Y tested by revealCursor's continuation check; Integer.MIN_VALUE means unset.
     */
    public int lastDrawPage;
    /**
     * Five style flags of the caret or selection, in the order updateRange and applySelectionRange
     * write them. resetSelection clears all five.
     */
    public final boolean[] pageFlags;
    /**
     * Undo list: each edit appends its WordSaveBean here; undo moves the last entry to
     * afterEditListeners and redo moves it back. clearEditState empties both lists.
     */
    public final CopyOnWriteArrayList beforeEditListeners;
    public final CopyOnWriteArrayList afterEditListeners;
    /**
     * Page number and page count last seen by dispatchDraw; a change to either is detected on the
     * next draw.
     */
    public int maxPage;
    public int focusRetries;
    /**
     * Rect reused by getPageRect. Every call returns this same instance, so a caller that keeps
     * the values must copy them before the next call.
     */
    public final Rect pageBounds;
    /**
     * Fit zoom from the last portrait onZoomChanged call. In landscape it is the lower zoom bound,
     * with the list's landscape fit zoom used while it is still 0.
     */
    public float density;
    /**
     * Set while clearEditState's cache-clearing task runs, so at most one such task is submitted
     * at a time; the task clears it in a finally block.
     */
    public volatile boolean inFlight;
    public Presenter presenter;
    public ControlHost controller;
    public APageListView pageList;
    /**
     * Pixel sizes of the dp_24, dp_30 and dp_12 dimensions. offsetX and dp12Px are passed to
     * updateSelectionBounds; dp30Px sizes the handle hit box in hitsHandle.
     */
    public int offsetX;
    public int dp30Px;
    public int dp12Px;
    public Paint paint;
    /**
     * Offset the last tap put the caret at (anchorPage) and the page-space Y of that tap
     * (anchorX), both written by resolveTouchPosition.
     */
    public long anchorPage;
    public int anchorX;
    public volatile boolean busy;
    public final AtomicLong requestCounter = new AtomicLong();
    public volatile long lastSeenPage;
    public volatile long lastHighlightOffset;
    public Paint highlightPaint;
    public APageListItem currentItem;
    public long endTime;
    public int lastPageIndex;
    public int lastPageNumber;
	public volatile long frameTime;
    /**
     * Whether the start handle (startDragMoved) or end handle (endDragMoved) moved during the
     * drag, so the release step uses the last drag position rather than the press.
     */
    public boolean startDragMoved = false;
    public boolean endDragMoved = false;
    /**
     * Range a new drag selection must keep covered while isSelectionHighlighted is true; the drag
     * extends it on either side and then clears anchorRangeActive.
     */
    public boolean anchorRangeActive = false;
    public long anchorRangeStart = -1L;
    public long anchorRangeEnd = -1L;
    public int lastPage = Integer.MIN_VALUE;

    public volatile boolean cancelRequested;

    /**
     * Builds the view with no presenter, controller or page list. It sets up the same posted
     * runnables and retry state as the three-argument constructor, which is the one that also
     * creates pageList.
     */
    public PrintWord(Context context) {
        super(context);
        // onScroll re-posts it 200 ms after every scroll event.
        idleRunnable = new ImeSettleTask(this, 1);
        measuring = false;
        measureTime = 0L;
        cancelled = false;
        lastMeasuredWidth = 0;
        lastMeasuredHeight = 0;
        relayoutRequested = false;
        // the auto-scroll flag ends, the handles and caret follow (DeferredTask2's default kind)
        dispatchTask = new app.callbacks3.DeferredTask2(this, 5);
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
                PrintWord word = PrintWord.this;
                APageListView view = word.pageList;
                // A reveal while the list scrolls or flings is dropped, and revealRequestTime is
                // reset so the next deferral in revealCursor starts a fresh 600 ms window.
                if (view != null && (view.isScrolling() || word.pageList.isFlinging())) {
                    Set<String> tags = DebugConfig.tags;
                    word.revealRequestTime = 0L;
                    return;
                }
                // If the caret has moved since the reveal was queued, the live position replaces
                // the stored target, so the reveal follows the newest caret.
                long liveOffset = RenderState.Holder.INSTANCE.activePosition;
                if (liveOffset >= 0L && liveOffset != word.revealTarget) {
                    Set<String> tags = DebugConfig.tags;
                    word.revealTarget = liveOffset;
                }
                // revealing makes revealCursor skip its deferral step, so this run scrolls rather
                // than posting itself again.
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
                long liveOffset = RenderState.Holder.INSTANCE.activePosition;
                // Example: settleTarget 500 with a live position of 520 reveals 520; a live
                // position of -1 or 500 reveals 500.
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
                // revealCursor may call scheduleScrollToOffset again, which re-posts this task
                // until its three-attempt budget for the offset is used up.
                word.revealCursor(liveOffset, false);
            }
        };
        lastInvalidateTime = 0L;
        lastDrawStart = -1L;
        lastDrawEnd = -1L;
        lastDrawPage = Integer.MIN_VALUE;
        // Five slots, filled in the order updateRange and applySelectionRange write them.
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
        // A null paragraph or child list gives false. Example: children [" ", line-break element]
        // give true; ["\n"] alone gives false because no marker was found; ["a", marker] gives
        // false at the first non-blank character.
        if (para == null) return false;
        TileBucket children = para.children;
        if (children == null) return false;
        boolean hasLineBreak = false;
        // Loops over children.size but reads each child through getChild, so a null child is skipped
        // rather than ending the scan.
        for (int i = 0; i < children.size; i++) {
            ViewContext child = para.getChild(i);
            if (child == null) continue;
            ElementData childElement = child.getElementData();
            // Attribute 13 marks the child as the line-break element; its text is not examined.
            if (childElement != null && StyleDecoder.hasAttribute(childElement, (short) 13)) {
                hasLineBreak = true;
                continue;
            }
            String text = child.getText();
            if (text == null) continue;
            for (int j = 0; j < text.length(); j++) {
                char c = text.charAt(j);
                // Spaces, tabs, CR, LF and the zero-width space count as blank; any other
                // character ends the scan with false.
                if (c != ' ' && c != '\t' && c != '\n' && c != '\r' && c != '\u200B') return false;
            }
        }
        return hasLineBreak;
    }

    /**
     * Returns true only when item is non-null and removed is set. With a page view and neither, it
     * asks that view to redraw and returns false; with no view it also returns false.
     */
    public static boolean isItemVisible(Rect item, boolean removed, APageListItem pageView) {
        if (item == null) return false;
        if (removed) return true;
        if (pageView != null) {
            pageView.getPageIndex();
            pageView.postInvalidate();
            return false;
        }
        return false;
    }

    /**
     * Groups view types 8 and 13. findViewAt uses it to step back off such a view at its start,
     * and revealCursor checks the same two types when it decides page boundaries and forced
     * layout.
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
        // Reads one character at a time from offset, skipping punctuation and zero-width spaces,
        // for at most 200 characters; it stops early at empty text or once past the end of the
        // element at offset. Example: ',' at 10 and 'a' at 11 give 12. Any exception, or no match,
        // gives offset + 1.
        try {
            ViewContext el = doc.findElement(offset);
            long pos = offset;
            int checked = 0;
            while (checked < 200) {
                long next = pos + 1;
                String ch = doc.getText(pos, next);
                if (ch == null || ch.isEmpty()) break;
                char c = ch.charAt(0);
                if (!ContinuationUtil.isPunctuation(c) && c != '\u200B') return next;
                if (el != null && pos >= el.getEnd()) break;
                checked++;
                pos = next;
            }
        } catch (Exception e) {
        }
        return offset + 1;
    }

    /**
     * Escapes newlines, then for text over 60 characters takes its first and last 30 characters;
     * shorter or null text returns at once.
     */
    public static void logText(String text) {
        if (text == null) {
            return;
        }
        text = text.replace("\n", "\\n");
        if (text.length() <= 60) {
            return;
        }
        text.substring(0, 30);
        text.substring(text.length() - 30);
    }

    /**
     * Debug-only record of why the caret stays on a page: a call whose offset and reason equal the
     * last stored pair is skipped, otherwise the new pair is stored. text must not be null.
     */
    public final void updateHighlightKey(long offset, String text) {
        if (!this.debugEnabled) {
            return;
        }
        if (offset == highlightKeyTime && text.equals(currentText)) {
            return;
        }
        highlightKeyTime = offset;
        currentText = text;
    }

    /**
     * List state of the caret's paragraph. The paragraph's list id, read through
     * StyleDecoder.getEndOffset, selects a TextLine from the presenter's lists: 1 if that line is
     * selected, 0 if not, -1 when there is no caret, element, positive id or list. Requires
     * controller and presenter.
     */
    public final int getSelectionState() {
        long offset = RenderState.Holder.INSTANCE.activePosition;
        if (offset < 0L) {
            return -1;
        }
        ViewContext selectedElement = this.controller.word.getDocument().findElement(offset);
        int lineNumber = selectedElement == null || selectedElement.getElementData() == null
            ? -1
            : StyleDecoder.getEndOffset(selectedElement.getElementData());
        if (lineNumber <= 0) {
            return -1;
        }
        ControlContext support = this.presenter.getLists();
        TextLine textLine = support == null ? null : support.getList(lineNumber);
        if (textLine != null) {
            return textLine.isSelected() ? 1 : 0;
        }
        return -1;
    }

    /**
     * Same state over a ranged highlight, walked paragraph by paragraph for at most 10000 steps,
     * each step jumping to one past the paragraph end. The result is 1 when every paragraph's list
     * is selected, 0 when none is, -1 when they are mixed or any paragraph lacks a list. Example:
     * selected, selected gives 1; selected, unselected stops at the second and gives -1.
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
                while (start <= end && i < 10000) {
                    i++;
                    ViewContext element = documentBean2.findElement(start);
                    int lineNumber = element == null || element.getElementData() == null
                        ? -1
                        : StyleDecoder.getEndOffset(element.getElementData());
                    if (lineNumber <= 0) {
                        return -1;
                    }
                    ControlContext support = this.presenter.getLists();
                    TextLine textLine = support == null ? null : support.getList(lineNumber);
                    if (textLine == null) {
                        return -1;
                    }
                    sawSelected |= textLine.isSelected();
                    sawUnselected |= !textLine.isSelected();
                    if (sawSelected && sawUnselected) {
                        break;
                    }
                    start = element.getEnd();
                    start++;
                }
                if (sawSelected && !sawUnselected) {
                    return 1;
                }
                // Reached with sawUnselected set: sawSelected as well means mixed (-1), otherwise
                // every paragraph was unselected (0). With neither set the loop never ran, which
                // also gives -1.
                if (!sawUnselected || sawSelected) {
                    return -1;
                }
                return 0;
            } catch (Exception unused) {
            }
        }
        return -1;
    }

    /**
     * Landscape fit zoom from the list; onZoomChanged uses it before density has been set.
     */
    private float getLanFitZoom() {
        return pageList.lanFitZoom;
    }

    /**
     * Rotation value (StyleDecoder.getRotation) shared by the selection. Without a ranged
     * highlight it is the caret paragraph's value; with one, every paragraph in it must agree, and
     * any difference, missing element data or exception gives -1. applyEdit writes the same value.
     */
    public final int getHighlightStyle() {
        if (this.presenter != null && this.controller != null) {
            try {
                Word word = this.controller.word;
                Selection activeSelection = ((Word) this.controller.getControl().getView()).getHighlight();
                if (activeSelection == null || !activeSelection.hasRange()) {
                    long offset = RenderState.Holder.INSTANCE.activePosition;
                    if (offset < 0) {
                        return -1;
                    }
                    ViewContext selectedElement = word.getDocument().findElement(offset);
                    if (selectedElement == null || selectedElement.getElementData() == null) {
                        return -1;
                    }
                    return StyleDecoder.INSTANCE.getRotation(selectedElement.getElementData());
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
                    el = documentBean3.findElement(start);
                    if (el == null || el.getElementData() == null) {
                        return -1;
                    }
                    int rotation = StyleDecoder.INSTANCE.getRotation(el.getElementData());
                    if (mixed == null) {
                        mixed = rotation;
                    } else if (mixed != rotation) {
                        return -1;
                    }
                    start = el.getEnd();
                    start++;
                }
                // mixed holds the first paragraph's value; it stays null only when the loop never
                // ran, which gives -1.
                return mixed != null ? mixed : -1;
            } catch (Exception unused) {
            }
        }
        return -1;
    }

    /**
     * Used heap over the heap limit. Example: total 200 MB, free 50 MB and max 256 MB give 150 /
     * 256 ≈ 0.59. saveEdit refuses to save above 0.85; a failure to read the runtime counts as 0.
     */
    private float getMemoryUsageRatio() {
        try {
            Runtime rt = Runtime.getRuntime();
            long total = rt.totalMemory();
            long free = rt.freeMemory();
            long max = rt.maxMemory();
            return (float) (total - free) / max;
        } catch (Throwable t) {
            return 0f;
        }
    }

    public final boolean isPointInside(float x, float y) {
        try {
            Presenter presenter = this.presenter;
            if (presenter != null) {
                RenderConfig config = presenter.config;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Character rectangle for offset in document coordinates, from controller.layoutAt. For a page
     * index outside 0..getPageCount()−1 the caller's rectangle comes back unchanged, not null.
     * isBack is passed through unchanged (revealCursor passes its forceCompute flag here), and a
     * non-null layouts array receives the page layout that actually holds the offset, which may be
     * another page's.
     */
    public final Rectangle getCharBounds(int pageIndex, long offset, Rectangle rect, boolean isBack, PageLayout[] layouts) {
        if (debugEnabled) {
            Objects.toString(rect);
        }
        if (pageIndex >= 0 && pageIndex < getPageCount()) {
            return controller.layoutAt(offset, rect, isBack, layouts);
        }
        return rect;
    }

    /**
     * Refreshes the style summary after a format command, only in a Word view with a presenter. A
     * ranged highlight is summarised through applySelectionRange; otherwise updateRange covers the
     * character before the caret. Example: caret 40 gives 39..40, caret 0 gives 0..0, and a
     * negative caret is replaced inside updateRange.
     */
    public final void applyFormatCommand(FormatCommand command) {
        if (debugEnabled) {
            (command != null ? Short.valueOf(command.getCode()) : "null").toString();
        }
        Presenter presenter = this.presenter;
        if (presenter != null) {
            presenter.config.getClass();
            if (isWordView()) {
                Selection highlight = ((Word) controller.getControl().getView()).getHighlight();
                Presenter current = this.presenter;
                if (highlight != null && highlight.hasRange()) {
                    applySelectionRange(highlight);
                    RenderConfig config = current.config;
                    highlight.getSelectText();
                    config.getClass();
                } else {
                    long offset = RenderState.Holder.INSTANCE.activePosition;
                    updateRange(offset > 0L ? offset - 1L : offset, offset);
                    current.config.getClass();
                }
            }
        }
    }

    /**
     * Run by refreshTask and 450 ms after a pinch ends. Nothing happens while the list is
     * detached; in selection mode the handles and caret are re-placed through updateHighlight with
     * both flags set.
     */
    public static void refreshSelectionIfNeeded(PrintWord view) {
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
        RenderConfig config = presenter.config;
        if (config != null) {
            config.getClass();
        }
    }

    public static boolean isLineBreak(char ch) {
        return ch == '\n' || ch == '\r' || ch == 12 || ch == 11 || ch == 8232 || ch == 8233 || ch == 8203;
    }

    /**
     * Depth-first search for the type 6 node whose vertical centre is nearest targetY. Node
     * positions are relative to their parent, so each level adds its own X and Y before recursing.
     * minDistance and bestLineTopY are one-slot arrays shared by the whole search, and a line
     * replaces the best only when strictly closer. Example: a line at y 100, height 20, under a
     * parent at y 50 has centre 160; for targetY 165 its distance is 5.
     */
    public static LayoutNode findClosestLine(LayoutNode node, int targetY, int offsetX, int offsetY, int[] bestLineTopY, int[] minDistance) {
        LayoutNode bestLine = null;
        int absX = node.getX() + offsetX;
        int absY = node.getY() + offsetY;
        if (node.getType() == 6) {
            int dist = Math.abs(targetY - (node.getHeight() / 2 + absY));
            if (dist < minDistance[0]) {
                minDistance[0] = dist;
                bestLineTopY[0] = absY;
                return node;
            }
            return null;
        }
        // Every child is searched; the last improving line found among them is returned, and
        // because minDistance only shrinks it is the closest found so far.
        LayoutNode child = node.getFirstChild();
        while (child != null) {
            LayoutNode found = findClosestLine(child, targetY, absX, absY, bestLineTopY, minDistance);
            if (found != null) {
                bestLine = found;
            }
            child = child.getNextSibling();
        }
        return bestLine;
    }

    /**
     * Tries hitTest twice and then hitTestDeep with its flag off, returning the first non-negative
     * offset; exceptions are swallowed and -1 means all three failed. getOffsetNearPoint uses it
     * to probe rows above and below a point.
     */
    public static long getOffsetForPoint(PageLayout pl, int x, int y) {
        try {
            long offset = pl.hitTest(x, y);
            if (offset >= 0) {
                return offset;
            }
        } catch (Throwable th) {
        }
        try {
            long offset2 = pl.hitTest(x, y);
            if (offset2 >= 0) {
                return offset2;
            }
        } catch (Throwable th2) {
        }
        try {
            long offset3 = pl.hitTestDeep(x, y, false);
            if (offset3 >= 0) {
                return offset3;
            }
        } catch (Throwable th3) {
        }
        return -1L;
    }

    /**
     * True only for non-empty text made solely of CR and LF. Example: "\r\n" is true; " \n", ""
     * and null are false.
     */
    public static boolean isBlankLine(String text) {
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

    /**
     * Highlight start and trimmed end, in the order the highlight reports them and without
     * checking that the range is non-empty. null when there is no controller, no Word view or no
     * highlight, or on any exception; the style commands in onTouchAction act only on a non-null
     * result.
     */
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
            return new long[]{textView.getHighlight().getStart(), trimTrailingNewline(textView.getHighlight().getEnd(), control.word.getDocument())};
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Target range for paragraph commands. A placed caret wins even if a highlight exists and
     * gives [caret, caret]; otherwise a ranged highlight gives its ordered range with the end
     * trimmed by trimTrailingNewline. [-1, -1] means no target, and callers then return. Example:
     * highlight 80..40 and no caret give [40, 80], or [40, 79] when 80 is the document end and the
     * last text ends with a newline.
     */
    private long[] getSelectArea() {
        long start;
        long[] proc = {-1, -1};
        ControlHost controller = this.controller;
        Document2 document = controller.word.getDocument();
        if (document == null) {
            return proc;
        }
        long liveOffset = RenderState.Holder.INSTANCE.activePosition;
        if (liveOffset >= 0) {
            proc[1] = liveOffset;
            proc[0] = liveOffset;
        } else {
            Selection highlight = ((Word) controller.getControl().getView()).getHighlight();
            if (highlight != null && highlight.hasRange()) {
                start = highlight.getStart();
                long end = trimTrailingNewline(highlight.getEnd(), document);
                // The swap comes after trimming, so an end trimmed below the start still yields an
                // ordered pair.
                if (end < start) {
                    long tmp = end;
                    end = start;
                    start = tmp;
                }
                proc[0] = start;
                proc[1] = end;
            }
        }
        return proc;
    }

    // 选区结尾落在文档末尾时，除非最后一个文本元素不以换行结束，否则回退一个字符
    public static long trimTrailingNewline(long end, Document2 doc) {
        // Example with document length 50: an end of 30 stays 30. An end of 50 stays 50 when the
        // last text box ends at 50 with text "abc", and becomes 49 when that text is "abc\n", when
        // the end element is not a container with such a box, or after an exception. An end of 0
        // or less, or a null document, is returned unchanged.
        if (doc == null || end <= 0) {
            return end;
        }
        long docLength = doc.getLength();
        if (end != docLength) {
            return end;
        }
        if (docLength > 0) {
            long docEnd = docLength - 1;
            try {
                ViewContext endElement = doc.findElement(docEnd);
                if (endElement instanceof ContainerNode) {
                    ViewContext endText = ((ContainerNode) endElement).findChild(docEnd);
                    if ((endText instanceof TextBox) && ((StyleElement) endText).end == docLength) {
                        String text = ((TextBox) endText).text;
                        if (text != null && !text.isEmpty() && text.charAt(text.length() - 1) != '\n') {
                            return end;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        return end - 1;
    }

    /**
     * One step of font size change. Growing adds 5 from 72 up, capped at RenderConfig.MAX_SCALE,
     * and 1 below that; shrinking subtracts 0.5 at 5 or below and 1 above, never going under
     * RenderConfig.MIN_SCALE. A value already at the bound in the step's direction comes back
     * unchanged, which stepFontSize reads as no change. Example: 72 grows to 77, 12 grows to 13, 5
     * shrinks to 4.5 and 6 shrinks to 5.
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
                candidate = fontPercent + 1.0f;
            }
            return candidate;
        } else {
            float candidate;
            if (fontPercent <= 5.0f) {
                candidate = fontPercent - 0.5f;
                if (candidate < minPercent) return minPercent;
            } else {
                candidate = fontPercent - 1.0f;
                if (candidate < minPercent) return minPercent;
            }
            return candidate;
        }
    }

    /**
     * Force a full view refresh.
     */
    public final void refreshLayout() {
        // Drops the cached page views and requests layout; the handle refresh is posted so it runs
        // after that layout pass rather than on stale page positions.
        if (pageList != null) {
            pageList.resetPages();
            pageList.requestLayout();
            // ActionTask kind 19's step, inline while that mixed class is excluded
            pageList.post(() -> updateHighlight(true, true));
        }
    }


    /**
     * Redo the last undone editing operation.
     */
    public final void redo() {
        // Acts only with a non-empty redo list in a Word view. The most recent redo entry moves
        // back to the undo list and applyStyle(null) lays the pages out again. Two posted steps
        // follow: the current page index is clamped to the page count, then, unless the operation
        // is of the overflow kind, handleHit puts the caret or selection back at the operation's
        // range.
        long startTime = SystemClock.uptimeMillis();
        if (!afterEditListeners.isEmpty() && this.isWordView()) {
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
            this.applyStyle(null);

            if (handler != null) {
                // ui.tasks.DispatchRunnable kind 23's and UiTaskRunner kind 11's steps, inline while
                // those mixed classes are excluded (undo posts the same two steps)
                handler.post(() -> ensureCurrentPage(0, "performRedoOperation"));
            }

            if (handler != null && !op.isOverflowType()) {
                handler.post(() -> handleHit(op, "performRedoOperation"));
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
        // Walks only three levels of the current page, sections to paragraphs to text runs, so
        // runs nested any deeper are left alone. Each run's edit state returns to its base
        // position with measuring requested; any failure is logged as
        // clearCurrentPageEditAttributes-error. applyEdit calls it when the edited target begins
        // with a bare paragraph break.
        try {
            PageLayout currentPageView = getCurrentPageView();
            if (currentPageView == null) {
                return;
            }
            for (LayoutNode section = currentPageView.firstChild; section != null; section = section.getNextSibling()) {
                if (section instanceof SectionView) {
                    for (LayoutNode paragraph = section.getFirstChild(); paragraph != null; paragraph = paragraph.getNextSibling()) {
                        if (paragraph instanceof ParagraphView) {
                            for (LayoutNode run = paragraph.getFirstChild(); run != null; run = run.getNextSibling()) {
                                if (run instanceof TextRunView) {
                                    EditAttributes attributes = ((TextRunView) run).editAttributes;
                                    if (attributes != null) {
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
        // Mirror of redo: the most recent undo entry moves to the redo list, applyStyle(null) lays
        // the pages out again, an ActionRunner of kind 2 is posted, and unless the operation is of
        // the overflow kind handleHit restores the caret or selection at its range.
        long startTime = SystemClock.uptimeMillis();
        if (!beforeEditListeners.isEmpty() && this.isWordView()) {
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
            this.applyStyle(null);

            if (handler != null) {
                handler.post(new ActionRunner(this, 2));
            }

            if (handler != null && !op.isOverflowType()) {
                // DispatchTask kind 16's step, inline while that mixed class is excluded
                handler.post(() -> handleHit(op, "performUndoOperation"));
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
        // Clears selection state in two parts. When a Word view has a highlight, the style flags,
        // the highlight itself and both handle rectangles are cleared and the list hides its
        // handles. In every case the page items, the double-tap time, the caret bookkeeping and
        // the anchor range are reset.
        if (presenter != null) {
            RenderConfig config = presenter.config;
        }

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
                presenter.config.getClass();
                clipRect.set(0, 0, 0, 0);
                clipRect2.set(0, 0, 0, 0);
                bounds.setBounds(0, 0, 0, 0);
                cursorRect.setBounds(0, 0, 0, 0);

                if (pageList != null) {
                    // Null rectangles hide both handles, and requestLayout makes the list redraw
                    // without them.
                    pageList.updateSelectionBounds(null, null, offsetX, dp12Px, false, false);
                    pageList.requestLayout();
                }

            }
        }
        startItem = null;
        endItem = null;
        lastEditTime = 0;
        highlightKeyTime = 0;
        pendingCursor = -1;
        lastRevealOffset = -1;
        exactMode = false;
        anchorStartTime = -1;
        anchorEndTime = -1;
    }


    /**
     * Post an action to the handler queue with proper scheduling.
     */
    public final void postDelayedAction(int startPageIndex, int endPageIndex, int delay, String selectionKey) {
        // Delay codes map 0 to 16 ms, 1 to 80 ms and 2 to 200 ms; higher codes are ignored. The
        // HighlightScrollTask is tagged with LOCK, so a later code-0 call from here or from
        // scheduleAction removes it. Example: code 1 followed by code 0 leaves only the code-0
        // task, run about 16 ms later.
        if (handler == null) return;
        if (delay > 2) return;

        long delayMs = (delay == 0) ? 16 : (delay == 1) ? 80 : 200;

        if (delay == 0) {
            // Only the fastest code clears earlier tasks; codes 1 and 2 queue alongside whatever
            // is pending.
            handler.removeCallbacksAndMessages(LOCK);
        }

        Runnable action = new HighlightScrollTask(this, startPageIndex, endPageIndex, delay, selectionKey);
        handler.postAtTime(action, LOCK, SystemClock.uptimeMillis() + delayMs);
    }


    /**
     * Adjusts the list when the keyboard shows or hides. Only a change from the last acted-on
     * visibility counts, and only while the list is ready and the presenter not paused. With
     * RenderConfig.zoomOnIme off, the caret is scrolled clear of the keyboard and the relayout
     * awaited; with it on, showing the keyboard zooms to twice the base zoom around a computed
     * focus and hiding it animates back to the saved zoom. isForced skips waiting for the keyboard
     * layout pass.
     */
    public final void onImeVisibilityChanged(boolean imeShown, boolean isForced) {
        boolean pageAtTop = true;
        APageListView aPageListView = pageList;
        if (aPageListView == null) return;
        // Zoom to fall back on if the list reports 0 or less during the zoom-in.
        float prevZoom = initialZoom > 0 ? initialZoom : aPageListView.getZoom();


        // A repeated report of the same visibility leaves everything untouched.
        boolean isReopen = (imeShown != imeAdjusting);
        if (isReopen) {
            imeAdjusting = imeShown;
        }
        if (aPageListView.isReady() && (presenter == null || !presenter.paused) && isReopen) {
            boolean zoomOnIme = RenderConfig.zoomOnIme;
            boolean free = imeAdjusting;
            if (!zoomOnIme) {
                if (free) {
                    if (controller != null) {
                        // Caret offset chosen in order: the shared active position, then the end
                        // of a ranged highlight, then lastRenderTime.
                        long pageIndex = RenderState.Holder.INSTANCE.activePosition;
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
                                View pageView = aPageListView.getPageView(targetPageIndex);
                                if (pageView != null) {
                                    // Page-relative caret point; null when the page layout is
                                    // missing.
                                    int[] offset = getAtTime(targetPageIndex, pageIndex);
                                    if (offset != null) {

                                        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(aPageListView);
                                        // Keyboard height is the bottom of the type-8 insets, the
                                        // IME type of WindowInsetsCompat, and counts only while
                                        // that type is visible.
                                        int keyboardHeight = insets != null && insets.isVisible(8) ? insets.getInsets(8).bottom : 0;
                                        if (keyboardHeight > 0) {
                                            int zoomLocationInWindow[] = new int[2];
                                            aPageListView.getLocationInWindow(zoomLocationInWindow);
                                            int rootHeight = aPageListView.getRootView() != null ? aPageListView.getRootView().getHeight() : 0;
                                            if (rootHeight > 0) {


                                                // Visible list height above the keyboard. Example:
                                                // root 2000, keyboard 800 and list top 200 in the
                                                // window give 1000; with a measured height of 1800
                                                // the second bound is also 1000. Below 120 the
                                                // keyboard is left out of the second bound, so a
                                                // tiny area does not force a scroll.
                                                int VIEWheight = rootHeight - keyboardHeight - zoomLocationInWindow[1];
                                                int effectiveHeight = Math.min(VIEWheight, aPageListView.getMeasuredHeight() - keyboardHeight);
                                                if (effectiveHeight < 120)
                                                    effectiveHeight = Math.min(VIEWheight, aPageListView.getMeasuredHeight());
                                                // Screen Y of the caret's top: page top plus the
                                                // page-space caret Y times the zoom. It counts as
                                                // above the keyboard only with a 40 px margin left.
                                                float scaledPageY = pageView.getTop() + (offset[1] * aPageListView.getZoom());
                                                boolean isAboveIME = scaledPageY >= 0 && scaledPageY <= effectiveHeight - 40;

                                                if (debugEnabled) {
                                                    int pageTop = pageView.getTop();
                                                    int pageHeight = pageView.getMeasuredHeight();
                                                    int viewHeight = aPageListView.getMeasuredHeight();
                                                }
                                                // Scroll the caret above the keyboard when it would be covered
                                                if (!isAboveIME) {
                                                    // The list is flagged as adjusting for the keyboard
                                                    // before the caret position is scrolled into view,
                                                    // with the keyboard height passed along.
                                                    aPageListView.setImeAdjustingLayout(true);
                                                    aPageListView.scrollToPosition(offset[0], offset[1], keyboardHeight);
                                                }
                                            }
                                        }

                                    }
                                }

                            }


                        }
                    }

                    // Waits for the list's next global layout. The listener and the 1500 ms
                    // fallback runnable share the listener slot and the completed flag; when
                    // forced or without a handler, the adjusting flag is dropped and the layout
                    // refreshed at once.
                    if (handler != null && !isForced) {
                        // List height now, before the keyboard resize, handed to the listener.
                        int heightSizer = aPageListView.getHeight();
                        ViewTreeObserver viewTreeObserver = aPageListView.getViewTreeObserver();
                        ViewTreeObserver.OnGlobalLayoutListener[] imeLayoutListenerRef = new ViewTreeObserver.OnGlobalLayoutListener[1];
                        boolean[] imeLayoutListenerCompleted = new boolean[1];
                        imeLayoutListenerRef[0] = new KeyboardLayoutListener(this, heightSizer, viewTreeObserver, imeLayoutListenerRef, imeLayoutListenerCompleted);
                        viewTreeObserver.addOnGlobalLayoutListener(imeLayoutListenerRef[0]);
                        // no keyboard layout came: the wait ends (LayoutListenerRunnable kind 1)
                        handler.postDelayed(new app.dispatch3.LayoutListenerRunnable(1, this, imeLayoutListenerCompleted, viewTreeObserver, imeLayoutListenerRef), 1500);
                    } else {


                        aPageListView.setImeAdjustingLayout(false);
                        refreshLayout();
                    }

                } else if (!free) {
                    // Keyboard hidden in scroll mode: the adjusting flag is dropped, layout
                    // requested and an ActionRunner of kind 1 posted to run after it.
                    aPageListView.setImeAdjustingLayout(false);
                    aPageListView.requestLayout();
                    aPageListView.post(new ActionRunner(this, 1));
                }

                return;
            }

            // Integer.MIN_VALUE means no computed scroll target. It reaches lastScrollY when the
            // keyboard is missing or the caret page cannot be found.
            int targetY = Integer.MIN_VALUE;
            if (free) {
                // A fling is stopped and pending scroll offsets zeroed so the zoom animation
                // starts from a still list.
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
                // Base zoom is the user's own zoom when set, else the list's fit zoom (mode 1,
                // then the default), else 1; the keyboard zoom is twice it. Example: fit 0.8 gives
                // 1.6.
                if (aPageListView.hasUserZoom()) {
                    baseZoom = aPageListView.userZoom;
                    if (baseZoom <= 0f) baseZoom = aPageListView.getFitZoom(0);
                } else {
                    baseZoom = aPageListView.getFitZoom(1);
                    if (baseZoom <= 0f) baseZoom = aPageListView.getFitZoom();
                }
                if (baseZoom <= 0f) baseZoom = 1f;

                float newZoom = baseZoom * 2f;
                if (debugEnabled) {
                    int vh = aPageListView.getHeight();
                }

                final float EPS = 1e-6f;
                // Zooms in only when the current zoom is at most the target, within 1e-6; if it is
                // already larger, the method returns with layout untouched and lastZoom recorded.
                if (!(zoom < newZoom - EPS || Math.abs(zoom - newZoom) < EPS)) {
                    return;
                }

                aPageListView.setImeAdjustingLayout(true);

                float delta = zoom - newZoom;
                final float MIN_DELTA = 1e-3f;

                // A change under 0.001 skips the focus computation and leaves targetY at
                // Integer.MIN_VALUE.
                if (!(Math.abs(delta) < MIN_DELTA)) {
                    // Here lastRenderTime is preferred over the active position, the reverse of
                    // the scroll-mode order.
                    long pageIndex = lastRenderTime >= 0 ? lastRenderTime : RenderState.Holder.INSTANCE.activePosition;
                    if (pageIndex >= 0) {
                        int targetPageIndex = findPageIndex(pageIndex);
                        if (targetPageIndex >= 0) {
                            View pageView = aPageListView.getPageView(targetPageIndex);
                            if (pageView != null) {
                                int[] location = new int[2];
                                aPageListView.getLocationInWindow(location);
                                int rootHeight = aPageListView.getRootView().getHeight();

                                WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(aPageListView);
                                int keyboardHeight = insets != null && insets.isVisible(8) ? insets.getInsets(8).bottom : 0;

                                if (keyboardHeight > 0) {
                                    int visibleHeight = Math.max(aPageListView.getHeight() - keyboardHeight, 120);
                                    int effectiveBottomY = Math.max(Math.min(rootHeight - keyboardHeight - location[1], visibleHeight), 120);

                                    // Aims the caret at 73% of the visible height. Example:
                                    // effectiveBottomY 1000 gives 730.
                                    int caretTargetY = effectiveBottomY * 73 / 100;
                                    int top = pageView.getTop();
                                    float pageTop = top;
                                    // Caret screen Y estimate: endPage less 40, floored at 0, as a
                                    // page-space Y scaled by the zoom and offset by the page top.
                                    float scaledCaretY = Math.max(0, endPage - 40) * zoom + pageTop;

                                    // Zoom focus F such that zooming from zoom to newZoom about F
                                    // carries the caret from scaledCaretY to caretTargetY. Solving
                                    // target = (caret − F)·newZoom/zoom + F gives F = caret +
                                    // (target − caret)·zoom/(zoom − newZoom).
                                    targetY = (int) ((caretTargetY - scaledCaretY) * zoom / delta + scaledCaretY);

                                    // Where the page top lands after that zoom. If it would sit
                                    // lower than allowed (0 when the page top is at or above the
                                    // list top, else 20% of the visible height), the focus is
                                    // recomputed so the top lands exactly at that limit.
                                    float screenTopY = (top - targetY) * newZoom / zoom + targetY;
                                    if (top > 0) {
                                        pageAtTop = false;
                                    }
                                    flingActive = pageAtTop;

                                    float maxSafeScreenY = pageAtTop ? 0 : effectiveBottomY * 20 / 100;
                                    if (screenTopY > maxSafeScreenY) {
                                        // Same relation solved for the page top: limit = (top −
                                        // F)·newZoom/zoom + F gives F = (limit·zoom −
                                        // top·newZoom)/(zoom − newZoom).
                                        targetY = (int) ((maxSafeScreenY * zoom - pageTop * newZoom) / delta);
                                    }
                                }
                            }
                        }
                    }
                }


                // Handed to animateScrollTo, which uses it once as the vertical target.
                lastScrollY = targetY;

                animateScrollTo(aPageListView.getZoom(), newZoom, startPage, endPage);


            } else {
                // The keyboard has closed, so the pending dispatchTask and the animation flags are
                // cancelled before the zoom is restored.
                aPageListView.setImeAdjustingLayout(false);
                if (handler != null) {
                    handler.removeCallbacks(dispatchTask);
                }
                relayoutRequested = false;
                flingActive = false;

                // Restore the saved zoom, anchored at the page under the view center.
                if (lastZoom > 0f) {
                    aPageListView.setImeZoomSettling(true);
                    float currentZoom = aPageListView.getZoom();
                    int centerX = aPageListView.getWidth() / 2;
                    int centerY = aPageListView.getHeight() / 2;
                    View found = null;
                    int childCount = aPageListView.getChildCount();
                    // Finds the child page whose bounds contain the view centre; the current page
                    // view is the fallback.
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
                        // View centre converted to page coordinates at the current zoom and
                        // floored at 0, so the restore zooms about that same page point. Example:
                        // centre 540, page left 40 and zoom 2 give 250.
                        int anchorX = (int) ((centerX - found.getLeft()) / Math.max(zoom, 0.0001f));
                        int anchorY = (int) ((centerY - found.getTop()) / Math.max(zoom, 0.0001f));
                        if (anchorX < 0) anchorX = 0;
                        if (anchorY < 0) anchorY = 0;
                        animateScrollTo(zoom, lastZoom, anchorX, anchorY);
                    } else {
                        animateScrollTo(aPageListView.getZoom(), lastZoom, startPage, endPage);
                    }
                    final float restoreZoom = lastZoom;
                    // When the zoom already equals the saved one, animateScrollTo applied it at
                    // once, so the settle finishes here: the pending scroll target is cleared,
                    // layout requested and the caret revealed after it.
                    if (Math.abs(currentZoom - restoreZoom) < 0.001f) {
                        aPageListView.pendingScrollTarget = Integer.MIN_VALUE;
                        aPageListView.requestLayout();
                        // the step after the zoom is restored: the caret is brought into view again
                        aPageListView.post(() -> revealCursor(cursorOffset, false));
                        aPageListView.setImeZoomSettling(false);
                    }
                    // The saved zoom is consumed; a later keyboard close without a new zoom-in
                    // restores nothing.
                    lastZoom = -1f;
                }
            }
        }
    }


    /**
     * Schedule an action with delay based on type.
     */
    public final void scheduleAction(int op, int delayType, String text) {
        // Same delay codes and LOCK tag as postDelayedAction, but it posts a PageNavigationTask
        // for page op; handleHit uses it with code 0 when scrollToPosition cannot scroll yet.
        if (handler == null) return;
        if (delayType > 2) return;

        long delayMs = (delayType == 0) ? 16 : (delayType == 1) ? 80 : 200;

        if (delayType == 0) {
            handler.removeCallbacksAndMessages(LOCK);
        }

        Runnable action = new PageNavigationTask(this, op, delayType, text);
        handler.postAtTime(action, LOCK, SystemClock.uptimeMillis() + delayMs);
    }


    /**
     * Brings the page point of offset time on item into view. When that point lies below the
     * middle of the list, the list's Scroller first moves half a view height in 1 ms, then
     * scrollToPosition targets the point. It returns early without a list, controller,
     * non-negative offset or resolvable point; item must not be null.
     */
    public final void scrollToItemAt(APageListItem item, long time) {
        if (pageList == null || controller == null) return;
        if (time < 0) return;

        int pageIndex = item.getPageIndex();
        int[] offset = getAtTime(pageIndex, time);
        if (offset == null) return;
        int focusOffsetX = offset[0];
        int focusOffsetY = offset[1];
        float zoom = pageList.getZoom();
        int viewHeight = pageList.getMeasuredHeight();
        float focusyPx = focusOffsetY * zoom + item.getTop();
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

        pageList.scrollToPosition(focusOffsetX, focusOffsetY, 0);
    }


    /**
     * Clamp the current page index to the page count, retrying while the layout is still in progress.
     */
    public final void ensureCurrentPage(int retryCount, String debugTag) {
        // Clamps the list's current index into the page count. While the index is past the end and
        // the controller is still laying out, it re-checks every 64 ms up to 5 times and then
        // gives up without clamping. Example: index 7 with 5 pages and layout done gives index 4.
        // A page count of 0 is never treated as past the end.
        if (pageList != null && controller != null) {
            int currentIndex = pageList.getCurrentIndex();
            int pageCount = controller.getPageCount();
            if (debugEnabled) {
                String threadName = Thread.currentThread().getName();

            }
            boolean isBeyondEnd = currentIndex >= pageCount && pageCount > 0;
            if (isBeyondEnd && controller.isLayoutInProgress()) {
                if (retryCount < 5) {
                    // RetryRunnable kind 3's step: this check again
                    pageList.postDelayed(() -> ensureCurrentPage(retryCount + 1, debugTag), 64);
                }
                return;
            }
            if (isBeyondEnd) {
                pageList.setCurrentIndex(pageCount - 1);
            }

            // Layout is requested even when no clamp happened, so the list redraws after the undo
            // or redo.
            if (this.isViewAttached()) {
                pageList.requestLayout();
            }
        }
    }


    /**
     * Scrolls horizontally so the caret's page x sits at the list centre, but only when the list
     * is idle (or not touched, or cancelled is set) and the scaled x is off screen. Example: width
     * 1080, x 1000, zoom 1.5 and item left −100 put the caret at 1400, so dx = (540 − 1500) −
     * (−100) = −860. dispatchTask is re-posted to run 100 ms after the scroll ends, with
     * relayoutRequested set meanwhile.
     */
    public final void centerItem(APageListItem item, int x, float zoom) {
        if (pageList != null) {
            if (System.currentTimeMillis() < 300L) {
                this.cancelled = false;
                return;
            }
            boolean cancelled = this.cancelled;
            if (!pageList.isScrolling() && (!pageList.isTouching() || cancelled)) {
                int measuredWidth = pageList.getMeasuredWidth();
                float left = item.getLeft();
                float scaledX = x * zoom;
                float screenX = left + scaledX;
                if (screenX >= 0.0F && screenX <= measuredWidth) {
                    this.cancelled = false;
                    return;
                }
                int dx = (int) (measuredWidth / 2.0F - scaledX) - item.getLeft();
                if (dx == 0) {
                    this.cancelled = false;
                    return;
                }
                int dy = cancelled ? lastMeasuredWidth : 0;
                int duration = cancelled ? lastMeasuredHeight : 400;
                Handler handler = this.handler;
                if (handler != null) {
                    relayoutRequested = true;
                    handler.removeCallbacks(dispatchTask);
                    this.handler.postDelayed(dispatchTask, duration + 100);
                }
                PageListLayout scrollHelper = pageList.layoutState;
                if (scrollHelper != null) {
                    Scroller scroller = scrollHelper.scroller;
                    if (scroller != null && scrollHelper.attachedView != null) {
                        scrollHelper.lastY = 0;
                        scrollHelper.lastX = 0;
                        scroller.startScroll(0, 0, dx, dy, duration);
                        scrollHelper.scheduleScroll();
                    }
                }
                this.cancelled = false;
                return;
            }
            this.cancelled = false;
            return;
        }
        this.cancelled = false;
    }


    /**
     * Offset nearest a screen point on item, tolerant of points beside the text. The point is
     * converted to page coordinates, including the list's pending scroll, and clamped into the
     * page box; findOffset, getOffset and getNearestOffset are tried in turn, and as a last resort
     * rows above and below are probed. The result is -1 when nothing is found or a floating object
     * covers the point.
     */
    public final long getOffsetNearPoint(float x, float y, APageListItem item) {
        ControlHost host;
        APageListView view;
        PageLayout page;
        long offset;
        if (item != null && (host = this.controller) != null && (view = this.pageList) != null
                && (page = host.getPage(item.getPageIndex())) != null) {
            float zoom = view.getZoom();
            if (zoom <= 0.0F) {
                zoom = 0.0001F;
            }
            int left = item.getLeft();
            int itemX = view.getPendingScrollX() + left;
            int top = item.getTop();
            int itemY = view.getPendingScrollY() + top;
            int clampedX = page.offsetX;
            int rawX = (int) ((x - itemX) / zoom) + clampedX;
            int minY = page.offsetY;
            int clampedY = (int) ((y - itemY) / zoom) + minY;
            int width = page.width;
            int step = 1;
            int maxX = Math.max(1, width) + clampedX - 1;
            int pageY = page.offsetY;
            int maxY = Math.max(1, page.height) + pageY - 1;
            // A raw x left of the page keeps clampedX at page.offsetX; one right of it is cut to
            // the last column.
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
            if (pendingSelection) {
                item.getPageIndex();
            }
        } else {
            offset = -1L;
        }
        // A valid offset is discarded when a floating object covers the point: the object takes it.
        if (offset >= 0L && hitsObjectAt(x, y, item)) {
            return -1L;
        }
        return offset;
    }


    /**
     * Only acts for a Word view. Resets fonts, render state, selection, edit and redo history and
     * style, then submits at most one cleanup task while inFlight stays set.
     */
    public final void clearEditState() {
        if (!isWordView()) {
            return;
        }

        this.beforeEditListeners.size();
        this.afterEditListeners.size();

        if (!this.beforeEditListeners.isEmpty() || !this.afterEditListeners.isEmpty()) {
            this.beforeEditListeners.isEmpty();
        }

        Set<String> tags = DebugConfig.tags;

        Presenter presenter = this.presenter;
        if (presenter != null) {
            RenderConfig renderConfig = presenter.config;
            if (renderConfig != null) {
                renderConfig.getClass();
            }
        }

        FontManager fontManager = FontManager.getInstance();
        fontManager.cache.clear();
        fontManager.ready = false;
        fontManager.currentIndex = -1;
        fontManager.currentSize = -1.0F;

        // With the shared render state disabled, findViewIn matches offsets against half-open view
        // ranges.
        RenderState.Holder.INSTANCE.enabled = false;

        resetSelection();

        FontManager.getInstance().ready = false;
        CopyOnWriteArrayList records = this.beforeEditListeners;
        records.clear();
        CopyOnWriteArrayList redo = this.afterEditListeners;
        redo.clear();
        redo.size();
        records.size();

        applyStyle(null);

        // BuildFlags.isEnabled gates the background clear; inFlight is set before submitting and
        // cleared by the task, so a second call while one runs submits nothing.
        if (BuildFlags.isEnabled && !this.inFlight) {
            this.inFlight = true;
            ControlHost controlHost = this.controller;
            // the cleanup step: the host's offset cache is emptied, then another may be submitted
            ExecutorHolder.getInstance().execute(() -> {
                try {
                    controlHost.getCache().clear();
                } finally {
                    this.inFlight = false;
                }
            });
        }
    }


    /**
     * Page-relative position of offset: the character rectangle from getCharBounds less the page
     * origin, floored at 0 on both axes; null when the page layout is missing. Example: a
     * rectangle at (1500, 2300) on a page at (1440, 2000) gives [60, 300].
     */
    public final int[] getAtTime(int pageIndex, long offset) {
        int y;
        LayoutBox box = this.controller.getPage(pageIndex);
        if (box == null) {
            return null;
        }

        Rectangle rect = getCharBounds(pageIndex, offset, new Rectangle(), false, null);
        if (rect == null) {
            return null;
        }

        int x = (int) (rect.x - box.offsetX);
        int top = (int) (rect.y - box.offsetY);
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
     * Appends each of the frame's style values to its list unless already present, so every list
     * ends up with the distinct values seen. Negative font ids become -2, booleans become 1 or 0,
     * and underline is 1 for a positive gravity. The lists are filled by position, so the argument
     * order at each call site decides which caller list receives which value.
     */
    public final void collectStyleValues(LayoutFrame attributes, ArrayList fontIds, ArrayList fontSizes, ArrayList colors,
            ArrayList backgroundColors, ArrayList boldValues, ArrayList italicValues, ArrayList underlineValues, ArrayList strikeValues) {
        int fontId = attributes.fontId;
        if (fontId < 0) {
            fontId = -2;
        }
        if (!fontIds.contains(fontId)) {
            fontIds.add(fontId);
        }
        float fontSize = attributes.declaredSize;
        if (!fontSizes.contains(fontSize)) {
            fontSizes.add(fontSize);
        }
        int color = attributes.color;
        if (pendingSelection) {
            Integer.toHexString(color);
        }
        if (!colors.contains(color)) {
            colors.add(color);
        }
        int backgroundColor = attributes.highlightColor;
        if (pendingSelection) {
            Integer.toHexString(backgroundColor);
        }
        if (!backgroundColors.contains(backgroundColor)) {
            backgroundColors.add(backgroundColor);
        }
        int bold = attributes.bold ? 1 : 0;
        if (!boldValues.contains(bold)) {
            boldValues.add(bold);
        }
        int italic = attributes.italic ? 1 : 0;
        if (!italicValues.contains(italic)) {
            italicValues.add(italic);
        }
        int underline = attributes.gravity > 0 ? 1 : 0;
        if (!underlineValues.contains(underline)) {
            underlineValues.add(underline);
        }
        int strike = attributes.strike ? 1 : 0;
        if (!strikeValues.contains(strike)) {
            strikeValues.add(strike);
        }
    }


    /**
     * Returns -1 when a floating object covers the point, and otherwise the hit-test result, which
     * may already be -1.
     */
    public final long getTextOffsetAt(float x, float y, APageListItem item) {
        long hitTestOffset = hitTest(x, y, item, false);
        if (hitTestOffset < 0 || !hitsObjectAt(x, y, item)) {
            return hitTestOffset;
        }
        return -1L;
    }


    /**
     * Screen point to offset on item: page coordinates are (x − item left) / zoom plus the layout
     * origin, without the pending scroll that getOffsetNearPoint adds. nearest picks
     * getNearestOffset, else the exact getOffset. Example: left 100, x 300 and zoom 2 give 100
     * page units past the origin. Negative results become -1.
     */
    public final long hitTest(float x, float y, APageListItem item, boolean nearest) {
        if (item == null) {
            return -1L;
        }

        PageLayout page = this.controller.getPage(item.getPageIndex());
        if (page == null) {
            return -1L;
        }

        float zoom = this.pageList.getZoom();
        int left = (int) ((x - item.getLeft()) / zoom);
        int top = (int) ((y - item.getTop()) / zoom);
        int pageX = page.offsetX + left;
        int pageY = page.offsetY + top;

        if (pendingSelection) {
            item.getLeft();
            item.getTop();
        }

        long offset = nearest ? page.getNearestOffset(pageX, pageY) : page.getOffset(pageX, pageY, false);

        if (pendingSelection) {
            item.getPageIndex();
        }

        if (offset < 0) {
            return -1L;
        }

        return offset;
    }


    /**
     * Stops any scroll and shows the page; gotoPageNumber counts from 1, hence pageIndex + 1.
     * Failures are ignored.
     */
    public final void jumpToPage(int pageIndex) {
        if (this.pageList == null) {
            return;
        }

        try {
            this.pageList.abortScroll();
            this.pageList.gotoPageNumber(pageIndex + 1);
        } catch (Throwable ignored) {
        }
    }


    /**
     * Text view at offset on a page layout. Each top-level node is searched with findViewIn; a
     * view starting exactly at offset wins, otherwise the first containing view. A result of type
     * 8 or 13 that starts at offset is swapped for the previous view when that view ends at
     * offset, is of another type and has non-blank text, so a caret at such a boundary belongs to
     * the text before it.
     */
    public final BaseView findViewAt(PageLayout pageLayout, long offset) {
        BaseView exact = null;
        if (offset < 0) {
            return null;
        }

        boolean pendingSelection = this.pendingSelection;
        if (pendingSelection) {
            boolean enabled = RenderState.Holder.INSTANCE.enabled;
        }

        BaseView baseView = null;
        LayoutNode node = pageLayout.firstChild;
        while (node != null) {
            BaseView found = this.findViewIn(offset, node);
            if (found != null) {
                if (found.startOffset == offset) {
                    if (pendingSelection) {
                        found.getText();
                    }

                    exact = found;
                    break;
                }

                if (baseView == null) {
                    if (pendingSelection) {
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

        if (baseView != null && offset > 0 && PrintWord.isTableType(baseView) && baseView.startOffset == offset) {
            // The recursion on offset − 1 goes further only when that view too is of type 8 or 13
            // and starts exactly at its offset.
            BaseView previous = this.findViewAt(pageLayout, offset - 1);
            if (previous != null && !PrintWord.isTableType(previous) && previous.endOffset == offset
                    && !PrintWord.isBlankLine(previous.getText())) {
                baseView = previous;
            }
        }

        if (baseView != null && pendingSelection) {
            baseView.getText();
        }

        return baseView;
    }


    /**
     * Posts a SaveStatusTask of kind 0, then checks whether there is anything to save. With an
     * empty undo list and no edit session and target on the presenter, message 1017 is sent and it
     * returns. With heap use above 85% (for example 0.9), a MemoryWarningTask carrying the ratio
     * is posted instead.
     */
    public final void saveEdit() {
        Handler handler = this.handler;
        handler.post(new SaveStatusTask(this, 0));
        Presenter presenter = this.presenter;
        boolean hasEditModule = presenter != null && presenter.editSession != null
                && presenter.editTarget != null;
        if (this.beforeEditListeners.isEmpty() && !hasEditModule) {
            handler.sendEmptyMessage(1017);
            return;
        }
        float memoryUsageRatio = getMemoryUsageRatio();
        if (pendingSelection) {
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
     * Depth-first search for the BaseView containing offset. With the shared render state enabled
     * a view matches on its closed range [start, end], otherwise on [start, end); a view 10..20
     * matches offset 20 only when enabled. Defaults nodes are searched row by row and cell by
     * cell, where a view starting exactly at offset wins over the first match; other nodes return
     * the first match among their children. Exceptions give null.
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

                if (pendingSelection) {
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


    /**
     * Scrolls so offset is visible, then installs the one-time layout and insets listeners. If the
     * page item or its layout is not ready, the page is shown and a retry runs after 200 ms and
     * then every 150 ms, at most three more times, calling this method again once both exist.
     */
    public final void scrollToOffset(final long offset) {
        if (this.pageList == null || this.controller == null) {
            return;
        }

        if (this.pendingSelection) {
            this.pageList.getHeight();
            this.pageList.getWidth();
            this.pageList.getZoom();
        }

        if (offset < 0) {
            return;
        }

        final int pageIndex = findPageIndex(offset);
        if (pageIndex < 0) {
            return;
        }

        APageListItem item = this.pageList.getPageItem(pageIndex);
        LayoutBox box = this.controller.getPage(pageIndex);
        Handler handler = this.handler;
        if (item == null || box == null) {
            this.pageList.showPage(pageIndex);
            if (handler != null) {
                // Retry until the page item and its layout are available.
                handler.postDelayed(new Runnable() {
                    public int attempts = 0;

                    @Override
                    public final void run() {
                        Object lock = PrintWord.LOCK;
                        PrintWord word = PrintWord.this;
                        if (!word.isViewAttached()) {
                            return;
                        }

                        APageListView listView = word.pageList;
                        APageListItem pageItem = listView != null ? listView.getPageItem(pageIndex) : null;
                        ControlHost host = word.controller;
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

        if (pageIndex != this.pageList.getCurrentIndex()) {
            this.pageList.setCurrentIndex(pageIndex);
        }

        Rectangle rect = getCharBounds(pageIndex, offset, new Rectangle(), false, null);
        if (rect == null) {
            return;
        }

        // A zero-height rectangle is retried with the layout flag set and kept only if that gives
        // a height.
        if (rect.height <= 0.0) {
            Rectangle fallback = getCharBounds(pageIndex, offset, new Rectangle(), true, null);
            if (fallback != null && fallback.height > 0.0) {
                rect = fallback;
            }
        }

        int x = (int) (rect.x - box.offsetX);
        if (x < 0) {
            x = 0;
        }

        int top = (int) (rect.y - box.offsetY);
        // Aims 40 page units below the caret's top so the line itself is in view.
        int y = top + 40;
        if (y < 0) {
            y = 0;
        }

        float zoom = this.pageList.getZoom();
        int height = this.pageList.getMeasuredHeight();
        float screenY = item.getTop() + (y * zoom);
        boolean outside = screenY < 0.0f || screenY > ((float) height);
        // Scrolls when the point is off screen or in the lower half; while the keyboard is being
        // adjusted for, only when off screen. Example: with height 1000, a point at 620 scrolls
        // normally but not while the keyboard is adjusting.
        boolean shouldScroll = outside || screenY > height * 0.5f;

        if (this.imeAdjusting && !outside) {
            shouldScroll = false;
        }

        if (shouldScroll) {
            this.pageList.setImeAdjustingLayout(true);
            // Extra bottom room is the last IME inset, passed only when the keyboard is not being
            // adjusted for.
            this.pageList.scrollToPosition(x, y, this.imeAdjusting ? 0 : this.imeOffset);

            if (handler != null) {
                if (this.pageEditor != null) {
                    handler.removeCallbacks(this.pageEditor);
                }

                // Replaces any pending settle task, so only the newest scroll's ImeSettleTask runs
                // 1.5 s later.
                this.pageEditor = new ImeSettleTask(this, 0);
                handler.postDelayed(this.pageEditor, 1500L);
            }
        }

        float currentZoom = this.pageList.getZoom();
        if (currentZoom > 0.0f) {
            this.lastZoom = currentZoom;
        }

        // Records the target x, y and offset for later keyboard handling; lastScrollY set here is
        // also the one-shot target that animateScrollTo consumes.
        this.savedLayerType = x;
        this.lastScrollY = y;
        this.measureTime = offset;

        if (!this.longPressed) {
            this.longPressed = true;
            this.pageList.addOnLayoutChangeListener(new LayoutChangeListener(this));
        }

        if (!this.dragging) {
            // MultiActionCallback kind 8's step, inline while that mixed class is excluded (its
            // debug-only reads left out): the IME's height and visibility from the insets.
            ViewCompat.setOnApplyWindowInsetsListener(this.pageList, (v, insets) -> {
                if (pageList == null) {
                    return WindowInsetsCompat.CONSUMED;
                }
                insetsApplied = true;
                boolean imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
                if (imeVisible) {
                    int imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
                    if (imeBottom > 0) {
                        imeOffset = imeBottom;
                    }
                }
                onImeVisibilityChanged(imeVisible, false);
                // Consumes the insets when the view has no root insets, otherwise passes them on.
                return v.getRootWindowInsets() == null ? WindowInsetsCompat.CONSUMED : insets;
            });
            this.dragging = true;
            ViewCompat.requestApplyInsets(this.pageList);
        }
    }


    /**
     * Posts settleTask 32 ms later to reveal offset, with a budget of three posts per offset; a
     * different offset resets the count. It returns false once the budget is spent, which bounds
     * the loop where settleTask's reveal asks for another settle. Example: four calls for offset
     * 500 post three times, and the fourth returns false.
     */
    public final boolean scheduleScrollToOffset(long offset) {
        if (this.pageList == null) {
            return false;
        }

        if (offset != this.settleOffset) {
            this.settleOffset = offset;
            this.settleRetries = 0;
        }

        int count = this.settleRetries;
        if (count >= 3) {
            Set<String> tags = DebugConfig.tags;
            return false;
        }

        int attempt = count + 1;
        this.settleRetries = attempt;
        this.settleTarget = offset;
        this.settleAttempt = attempt;
        // Removing first keeps at most one settleTask pending.
        this.pageList.removeCallbacks(this.settleTask);
        this.pageList.postDelayed(this.settleTask, 32L);
        return true;
    }


    /**
     * Centres the caret x on a page once the list stops scrolling, retrying through PageRenderTask
     * every 100 ms; from attempt 5 on it centres even if the list is still scrolling. A page
     * without an item is skipped.
     */
    public final void centerPageItem(final int pageIndex, final float zoom, final int x, final int attempt) {
        Handler handler = this.handler;
        if (this.pageList == null || handler == null) {
            return;
        }

        final APageListItem item = this.pageList.getPageItem(pageIndex);
        if (item == null) {
            return;
        }

        if (!this.pageList.isScrolling() || attempt >= 5) {
            centerItem(item, x, zoom);
        } else {
            handler.postDelayed(new PageRenderTask(this, pageIndex, x, zoom, attempt), 100L);
        }
    }


    /**
     * 根据文档偏移量查找所在页码，找不到时返回 -1
     */
    public final int findPageIndex(long offset) {
        // Linear scan over the page layouts: page ranges are half-open except the last page, which
        // also holds its end offset. Example: with pages 0..100 and 100..200, offsets 100 and 200
        // both fall on page 1. A negative offset, no controller, offset 0 not found, or any
        // exception gives -1.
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
                    if (i == pageCount - 1 ? offset >= pageStart && offset <= pageEnd : offset >= pageStart && offset < pageEnd) {
                        return i;
                    }
                    lastIndex = i;
                }
            }
            // An offset one past the last known page end goes to the next page if one exists;
            // otherwise the last page with a layout, or the last page when none had one.
            if (offset > 0L) {
                if (pageEnd >= 0L && offset == pageEnd + 1L) {
                    int nextIndex = lastIndex + 1;
                    if (nextIndex < pageCount) {
                        return nextIndex;
                    }
                }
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
        // Scrolls only when the caret rectangle for offset is at least partly off screen,
        // returning true only after a scroll. The layout that actually holds offset may be another
        // page's, in which case that page's index and view are used. A target more than a view
        // height above or two below is refused while the controller is busy or layout is pending,
        // so the caller can retry later; handleHit then calls scheduleAction.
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
                    Rectangle rectangle = getCharBounds(pageIndex, offset, new Rectangle(), false, resolvedLayoutHolder);
                    if (rectangle == null) {
                        return false;
                    }
                    PageLayout resolvedLayout = resolvedLayoutHolder[0];
                    // The holding layout's index in controller.lines replaces pageIndex; a page
                    // without a view ends the attempt.
                    if (resolvedLayout != null && resolvedLayout != page) {
                        ArrayList layouts = controller.lines;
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
                    scrollX = (int) ((double) rectangle.x - page.offsetX);
                    scrollY = (int) ((double) rectangle.y - page.offsetY);
                    float[] localPoint = {scrollX * zoom + pageView.getLeft(), scrollY * zoom + pageView.getTop()};
                    float screenX = localPoint[0];
                    float screenY = localPoint[1];
                    float rectHeight = (float) ((double) rectangle.height * zoom);
                    int measuredWidth = view.getMeasuredWidth();
                    int measuredHeight = view.getMeasuredHeight();
                    // far is 1 when the caret's screen Y is beyond −height or 2 × height. Example:
                    // with height 1000, a screen Y of 2500 is far.
                    int far = !(screenY < -measuredHeight) && !(screenY > 2 * measuredHeight) ? 0 : 1;
                    boolean layoutRequested = view.isLayoutRequested();
                    if (far != 0 && (controller.isBusy() || layoutRequested)) {
                        Set<String> ignoredNames = DebugConfig.ignoredNames;
                        return false;
                    }
                    // Caret fully inside the list: no scroll, and false.
                    if (!(screenY < 0.0F) && !(screenY + rectHeight > measuredHeight) && !(screenX < 0.0F) && !(screenX > measuredWidth)) {
                        return false;
                    }
                    if (scrollX < 0) {
                        scrollX = 0;
                    }
                    if (scrollY < 0) {
                        scrollY = 0;
                    }
                    // The page holding the caret becomes current before the list is refreshed and
                    // scrolled.
                    if (pageIndex != view.getCurrentIndex()) {
                        view.setCurrentIndex(pageIndex);
                    }
                    view.refresh();
                } catch (Throwable t) {
                    return false;
                }
                try {
                    view.scrollToPosition(scrollX, scrollY, 0);
                    return true;
                } catch (Throwable t) {
                    return false;
                }
            }
        }
        return false;
    }


    /**
     * Maps page-space positions already scaled by zoom to screen coordinates: the page origin
     * scaled by zoom is subtracted, then the item's position plus the pending scroll is added.
     * Example: offsetX 300, page origin 100 at zoom 2 and item left 50 with no pending scroll give
     * 300 − 200 + 50 = 150. dest is untouched when the item or page is missing.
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
                dest.x = (int) (offsetX - page.offsetX * zoomFactor + baseX);
                dest.y = (int) (offsetY - page.offsetY * zoomFactor + baseY);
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
     * Repaints only when the active highlight's cursors differ from the cached lastScrollTime and
     * pressStartOffset. The selection refresh is posted about one frame (16 ms) later, and only when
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
                if (newStartCursor != lastScrollTime || newEndCursor != pressStartOffset) {
                    lastScrollTime = newStartCursor;
                    pressStartOffset = newEndCursor;
                    view.invalidate();
                }
            }
            if (highlight != null && highlight.isActive() && startItem != null && endItem != null) {
                handler.postDelayed(new SelectionRefresh(this, highlight, force, skipScrollCheck), 16L);
            } else if (force && presenter != null) {
                RenderConfig renderConfig = presenter.config;
                if (renderConfig != null) {
                    renderConfig.getClass();
                }
            }
        } else if (force && presenter != null) {
            RenderConfig renderConfig = presenter.config;
            if (renderConfig != null) {
                renderConfig.getClass();
            }
        }
    }


    /**
     * Restores the caret or selection after undo or redo from the operation's stored range;
     * operation type 4104 is skipped. A zero-length range becomes a caret and a positive one a
     * selection. In both cases StreamSeekUtils.findSeekPosition may move the start to where the
     * content now is, and the result is clamped into the document before the list is scrolled.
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
                long selectionLength = selectEndOffset - selectStartOffset;
                if (selectionLength < 0L) {
                    selectionLength = 0L;
                }
                if (selectionLength == 0L) {
                    if (debug) {
                        Integer.toHexString(save.getOperationType() & 0xffff);
                    }
                    try {
                        long foundOffset = StreamSeekUtils.findSeekPosition(save, doc);
                        if (foundOffset >= 0L) {
                            selectStartOffset = foundOffset;
                        }
                    } catch (Throwable ignored) {
                    }
                    // A caret must sit on a character, so it is clamped into 0..length−1. Example:
                    // length 100 and start 150 give 99.
                    long clampedOffset = Math.max(0L, Math.min(selectStartOffset, documentLength - 1L));
                    boolean selectionPresent;
                    // the list's scroll controller's list (scrollController.listView) is the list itself
                    if (viewList != null) {
                        selectionPresent = viewList.hasSelection();
                    } else {
                        selectionPresent = false;
                    }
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
                    // If scrollToPosition could not scroll now, a code-0 PageNavigationTask tries
                    // again about 16 ms later.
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
                    // The range keeps its stored length when its start moves. Example: stored
                    // 10..15 found at 40 gives 40..45.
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
                    // Clamped to 0..length and kept at least one character long. Example: with
                    // length 42, the range 40..45 gives 40..42 and 42..42 gives 41..42.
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
                    // The end page uses the last selected character, since the end is exclusive.
                    int endPageIndex = findPageIndex(Math.max(selectedStart, selectedEnd - 1L));
                    if (startPageIndex < 0) {
                        startPageIndex = 0;
                    }
                    if (endPageIndex < 0) {
                        endPageIndex = startPageIndex;
                    }
                    // The highlight is rebuilt in order: activated, cleared, given the range and
                    // committed; a failure abandons the restore.
                    try {
                        highlight.setActive(true);
                        highlight.clear();
                        highlight.setRange(selectedStart, selectedEnd);
                        highlight.commit();
                    } catch (Throwable t) {
                        return;
                    }
                    applySelectionRange(highlight);
                    RenderConfig renderConfig = presenter.config;
                    if (renderConfig != null) {
                        highlight.getSelectText();
                        renderConfig.getClass();
                    }
                    // Code 0 queues a HighlightScrollTask about 16 ms later, replacing earlier
                    // LOCK-tagged tasks.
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
     * Effective character style at offset: the view context's element data (current) is merged
     * with the element data at offset (next) through StyleDecoder into a new LayoutFrame. The text
     * there must pass ContinuationUtil.acceptsStrict or accepts, as strict selects; otherwise, or
     * without element data, controller or document, or on exception, the result is null.
     * updateRange uses the lenient test and applySelectionRange the strict one.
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
                    StyleDecoder decoder = StyleDecoder.INSTANCE;
                    frame.declaredSize = decoder.resolveScale(next, current);
                    frame.fontId = decoder.resolveIndex(next, current);
                    frame.color = StyleDecoder.resolveColor(next, current);
                    frame.bold = StyleDecoder.isFlag4Set(next, current);
                    frame.italic = StyleDecoder.isFlag5Set(next, current);
                    frame.gravity = StyleDecoder.resolveGravity(next, current);
                    frame.spacing = StyleDecoder.resolveSpacing(next, current);
                    frame.scriptPosition = (short) StyleDecoder.resolveOffset(next, current);
                    frame.highlightColor = StyleDecoder.resolveAlign(next, current);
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
     * Moves the shared caret. A pending position other than offset is dropped, and listeners are
     * told only when the caret changes, or with force when it stays. Example: with the caret at
     * 10, setCursor(10, false) does nothing and setCursor(10, true) reports 10 → 10. A
     * non-negative new caret also refreshes the style summary of the character before it; moving
     * to -1 only clears the caret.
     */
    public final void setCursor(long offset, boolean force) {
        RenderState renderState = RenderState.Holder.INSTANCE;
        if (offset != renderState.pendingPosition) {
            renderState.pendingPosition = -1L;
        }
        long oldPos = renderState.activePosition;
        if (oldPos != offset) {
            renderState.activePosition = offset;
            renderState.onActiveChanged(oldPos, offset, force);
            if (offset >= 0L) {
                // Font readiness is reset only when lastDrawStart has changed since the last sync.
                // lastDrawEnd is then updated so this runs once per change.
                if (lastDrawEnd != lastDrawStart) {
                    FontManager.getInstance().ready = false;
                    lastDrawEnd = lastDrawStart;
                }
                updateRange(offset - 1L, offset);
                Presenter presenter = this.presenter;
                if (presenter != null) {
                    RenderConfig renderConfig = presenter.config;
                    if (renderConfig != null) {
                        renderConfig.getClass();
                    }
                }
            }
        } else if (force) {
            renderState.onActiveChanged(offset, offset, true);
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
            // Negative bounds fall back to the shared caret; with no caret the summary is left as
            // it was, and a missing end reuses the start.
            if (startCursor < 0L) {
                startCursor = RenderState.Holder.INSTANCE.activePosition;
            }
            if (startCursor < 0L) {
                return;
            }
            if (endCursor < 0L) {
                endCursor = RenderState.Holder.INSTANCE.activePosition;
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
            // adjustToLastIndex moves a start on an element's last character onto a following
            // empty element.
            adjustedStart = adjustToLastIndex(startCursor, word.getDocument());
        } catch (Exception ex) {
            ex.printStackTrace();
            ex.getMessage();
            return;
        }
        try {
            ViewContext endContext = word.getDocument().getViewContextAt(endCursor);
            // An end sitting exactly at an element start makes that element the one searched.
            if (endContext != null && endCursor == endContext.getStart()) {
                adjustedStart = endCursor;
            }
        } catch (Throwable ignored) {
        }
        long spanStart;
        long spanEnd = Long.MAX_VALUE;
        try {
            ViewContext startContext = control.word.getDocument().getViewContextAt(adjustedStart);
            if (startContext != null) {
                spanStart = startContext.getStart();
                try {
                    spanEnd = startContext.getEnd();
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
            // Backward search within the element span, at most 100 offsets, for the first offset
            // whose style loads; then forward from the original start, at most 100 offsets,
            // stopping at the span end. Example: start 57 in 50..60 tries 57 down to 50, then 57
            // to 59.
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
                collectStyleValues(frame, fontNames, fontSizes, textColors, heightIndices, bolds, italics, alignments, spacings);
                if (debug) {
                    int styleColor = frame.overrideColor;
                    String.format("#%06X", Integer.valueOf((styleColor == Integer.MIN_VALUE ? frame.color : styleColor) & 0xffffff));
                    inspectBlock(adjustedStart);
                }
            }
            long endPosition = adjustToLastIndex(endCursor, control.word.getDocument());
            ViewContext endContext = control.word.getDocument().getViewContextAt(endPosition);
            if (endContext != null && endContext.getElementData() != null) {
                // Rotation and list state come from the end side only.
                rotations.add(Integer.valueOf(StyleDecoder.INSTANCE.getRotation(endContext.getElementData())));
                int endIndex = StyleDecoder.getEndOffset(endContext.getElementData());
                Presenter presenter;
                ControlContext reader;
                TextLine line;
                int state;
                if (endIndex > 0 && (presenter = this.presenter) != null && (reader = presenter.getLists()) != null
                        && (line = reader.getList(endIndex)) != null) {
                    state = line.isSelected() ? 1 : 0;
                } else {
                    state = -1;
                }
                listStates.add(Integer.valueOf(state));
            }
            FontManager fontCache = FontManager.getInstance();
            fontCache.getClass();
            // Flags are set in a fixed order: bold, italic, uniform height, underline, strikethrough.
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
            // Only sizes, colours and the list fed from collectStyleValues' fourth slot (the
            // frame's highlight colours) are published to FontManager; the other lists feed the
            // flags or debug output.
            fontCache.fontSizeSp = fontSizes;
            fontCache.textColorArgb = textColors;
            fontCache.desiredHeightIndices = heightIndices;
        } catch (Exception ex) {
            ex.printStackTrace();
            ex.getMessage();
        }
    }


    /**
     * Places the caret for a single tap at the recorded press. Taps in the header or footer, on a
     * floating object, or on an element with the line-break attribute are left alone. Otherwise
     * the nearest offset is used, with fallbacks through the nearest line, and a caret landing in
     * a paragraph of blank text is moved back to earlier text. The caret must stay on the tapped
     * page, and the list scrolls to it only while the soft keyboard is hidden.
     */
    public final void resolveTouchPosition() {
        long offsetAt;
        // pressX and pressY are both -1 when no press was recorded.
        if (this.pressX != -1.0f || this.pressY != -1.0f) {
            System.currentTimeMillis();
            this.busy = false;
            this.scrolling = false;
            this.lastSeenPage = -1L;
            APageListItem item = findPageAt(this.pressX, this.pressY);
            float touchX = this.pressX;
            float touchY = this.pressY;
            boolean debug = this.debugEnabled;
            ControlHost controller = this.controller;
            APageListView view = this.pageList;
            // Touches inside the page header or footer are left alone
            if (item != null && controller != null && view != null) {
                PageLayout page = controller.getPageLayout(item.getPageIndex());
                if (page != null) {
                    float zoom = view.getZoom();
                    if (!(zoom <= 0.0f)) {
                        int pageX = (int) ((touchX - item.getLeft()) / zoom);
                        int pageY = (int) ((touchY - item.getTop()) / zoom);
                        LayoutBox header = page.header;
                        LayoutBox footer = page.footer;
                        // Header and footer boxes are half-open in page coordinates: a point on
                        // their right or bottom edge is outside.
                        boolean inHeader = header != null && pageX >= header.offsetX && pageX < header.offsetX + header.width
                                && pageY >= header.offsetY && pageY < header.offsetY + header.height;
                        boolean inFooter = footer != null && pageX >= footer.offsetX && pageX < footer.offsetX + footer.width
                                && pageY >= footer.offsetY && pageY < footer.offsetY + footer.height;
                        if (inHeader || inFooter) {
                            if (debug) {
                                item.getPageIndex();
                            }
                            return;
                        }
                    }
                }
            }
            boolean hitsTextAt = hitsObjectAt(this.pressX, this.pressY, item);
            if (!hitsTextAt) {
                offsetAt = hitTest(this.pressX, this.pressY, item, true);
                // An exact hit on an element with the line-break attribute ignores the tap rather
                // than moving it to a neighbour.
                if (offsetAt == -1 && isSpecialElement(hitTest(this.pressX, this.pressY, item, false))) {
                    return;
                }
                // Nothing was hit directly: retry at the vertical middle of the nearest line
                if (offsetAt == -1 && item != null) {
                    LayoutBox pageBox = controller.getPageLayout(item.getPageIndex());
                    if (pageBox != null) {
                        float zoom = view.getZoom();
                        item.getLeft();
                        int docY = ((int) ((this.pressY - item.getTop()) / zoom)) + pageBox.offsetY;
                        int[] lineTopY = {0};
                        // Searches the page layout for the line nearest the tap's page Y; offsets
                        // start at 0 because the page box is the root.
                        LayoutNode line = findClosestLine(pageBox, docY, 0, 0, lineTopY, new int[]{Integer.MAX_VALUE});
                        if (line != null) {
                            float top2 = item.getTop();
                            // Maps the line's page-space middle back to a screen Y, so hit testing
                            // retries on the line's centre at the tap's x.
                            float mapValue2 = CursorBackendMapper.Companion.mapRange(line.getHeight() / 2.0f + lineTopY[0], pageBox.offsetY, zoom, top2);
                            offsetAt = hitTest(this.pressX, mapValue2, item, true);
                            if (offsetAt == -1) {
                                LayoutNode child = line.lastChild();
                                // Still no hit means the tap is past the end of the line; a type 7
                                // last child gives its end offset.
                                if (child instanceof BaseView && child.getType() == 7) {
                                    LayoutBox box = (LayoutBox) child;
                                    offsetAt = box.endOffset;
                                    String text = ((BaseView) child).getText();
                                    if (text != null) {
                                        // Example: text "abc\r\n" ending at 105 steps back to 103,
                                        // right after 'c'.
                                        int length = text.length();
                                        // Step back over trailing line breaks
                                        while (length > 0) {
                                            int lastIndex = length - 1;
                                            if (text.charAt(lastIndex) != '\n' && text.charAt(lastIndex) != '\r') {
                                                break;
                                            }
                                            length--;
                                            offsetAt--;
                                        }
                                        // Text made only of line breaks: the next box in the same
                                        // line supplies the start, else the run's own start.
                                        if (length == 0) {
                                            LayoutNode layoutNode = box.nextBox;
                                            if (layoutNode != null && layoutNode.getParent() == line) {
                                                offsetAt = layoutNode.getStart();
                                            } else {
                                                offsetAt = box.startOffset;
                                            }
                                        }
                                    }
                                } else {
                                    offsetAt = -1;
                                }
                            }
                        }
                    }
                    // No offset at all: the tap is dropped.
                    if (offsetAt == -1) {
                        this.presenter.config.getClass();
                        return;
                    }
                }
                if ((!isImageElement(offsetAt) && !isSpecialElement(offsetAt))) {
                    int pageIndex = item != null ? item.getPageIndex() : -1;
                    // Move the caret off paragraphs that hold only blank text
                    if (offsetAt >= 0 && controller != null) {
                        try {
                            Document2 document = controller.word.getDocument();
                            if (document != null) {
                                ViewContext element = document.findElement(offsetAt);
                                if (element != null) {
                                    boolean blankElement = (element instanceof ContainerNode) && hasOnlyBlankText((ContainerNode) element);
                                    boolean blankNext = false;
                                    // A one-character element, such as a lone paragraph break,
                                    // looks at the following paragraph.
                                    if (!blankElement && (element.getEnd() - element.getStart() <= 1)) {
                                        ViewContext nextElement = document.findElement(element.getEnd());
                                        if (nextElement != null && nextElement.getStart() != element.getStart() && (nextElement instanceof ContainerNode)) {
                                            blankNext = hasOnlyBlankText((ContainerNode) nextElement);
                                        }
                                    }
                                    boolean blankBefore = false;
                                    // A caret at an element start also checks the paragraph
                                    // before, and the one before that when the previous one is a
                                    // single character long.
                                    if (!blankElement && !blankNext && offsetAt == element.getStart() && offsetAt > 0) {
                                        ViewContext previousElement = document.findElement(offsetAt - 1);
                                        if (previousElement != null && previousElement.getStart() != element.getStart()) {
                                            if ((previousElement instanceof ContainerNode) && hasOnlyBlankText((ContainerNode) previousElement)) {
                                                blankBefore = true;
                                            } else if (previousElement.getEnd() - previousElement.getStart() <= 1 && previousElement.getStart() > 0) {
                                                ViewContext earlierElement = document.findElement(previousElement.getStart() - 1);
                                                if (earlierElement != null && (earlierElement instanceof ContainerNode) && hasOnlyBlankText((ContainerNode) earlierElement)) {
                                                    blankBefore = true;
                                                }
                                            }
                                        }
                                    }
                                    // Walks back at most 50 elements, skipping blank paragraphs
                                    // and one-character elements, to the last character of the
                                    // first longer non-blank element; running out of elements,
                                    // steps or positions gives 0. Example: text 0..20, then
                                    // 20..21, then a blank 21..22: from 21 it skips 20..21 and
                                    // lands on 19.
                                    if (blankElement || blankNext || blankBefore) {
                                        long position = element.getStart();
                                        int steps = 0;
                                        while (true) {
                                            if (steps < 50 && position > 0) {
                                                ViewContext candidate = document.findElement(position - 1);
                                                if (candidate != null) {
                                                    long candidateStart = candidate.getStart();
                                                    long candidateLength = candidate.getEnd() - candidateStart;
                                                    if (candidateStart < position) {
                                                        if (!(candidate instanceof ContainerNode) || !hasOnlyBlankText((ContainerNode) candidate)) {
                                                            if (candidateLength > 1) {
                                                                offsetAt = candidate.getEnd() - 1;
                                                                break;
                                                            } else {
                                                                steps++;
                                                                position = candidateStart;
                                                            }
                                                        } else {
                                                            steps++;
                                                            position = candidateStart;
                                                        }
                                                    } else {
                                                        offsetAt = 0;
                                                        break;
                                                    }
                                                } else {
                                                    offsetAt = 0;
                                                    break;
                                                }
                                            } else {
                                                offsetAt = 0;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    // Still on a blank paragraph after the walk: nothing is placed.
                    if (isImageElement(offsetAt)) {
                        return;
                    }
                    // A caret that would land on another page than the tapped one is dropped.
                    if (pageIndex >= 0) {
                        int offsetPage = findPageIndex(offsetAt);
                        if (offsetPage >= 0 && offsetPage != pageIndex) {
                            return;
                        }
                    }
                    this.anchorPage = offsetAt;
                    int top3 = Integer.MIN_VALUE;
                    if (item != null && view != null && controller != null) {
                        LayoutBox pageBox = controller.getPageLayout(item.getPageIndex());
                        if (pageBox != null) {
                            float zoom = view.getZoom();
                            top3 = ((int) ((this.pressY - item.getTop()) / zoom)) + pageBox.offsetY;
                        }
                    }
                    this.anchorX = top3;
                    if (view != null) {
                        boolean scrolling = view.isScrolling();
                        // force is set only while the list is still, so listeners hear about an
                        // unchanged caret only then.
                        setCursor(offsetAt, !scrolling);
                    }
                    boolean keyboardVisible = false;
                    if (view != null) {
                        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
                        if (insets != null && insets.isVisible(WindowInsetsCompat.Type.ime())) {
                            keyboardVisible = true;
                        }
                    }
                    // Scroll to the caret only while the soft keyboard is hidden
                    if (view != null && item != null && !keyboardVisible) {
                        scrollToOffset(this.anchorPage);
                    }
                }
            }
        }
    }


    /**
     * Recomputes the style summary for a selection: anchor and focus are ordered, the end trimmed
     * by trimTrailingNewline, then character runs and paragraphs are walked separately. Runs feed
     * the value lists through loadPageData in strict mode; paragraphs feed rotation values and
     * list kinds. The flags go to pageFlags and three of the lists to FontManager.
     */
    public final void applySelectionRange(Selection selection) {
        Throwable th;
        boolean[] flags = this.pageFlags;
        try {
            APageListView pageListView = this.pageList;
            if (pageListView == null) {
                return;
            }
            ControlHost controller = this.controller;
            if (controller != null) {
                Word word = controller.word;
                if (!isWordView()) {
                    return;
                }
                long p = selection.getAnchor();
                long v = selection.getFocus();
                // start becomes the smaller of anchor and focus, p the larger.
                long start = p <= v ? p : v;
                if (p <= v) {
                    p = v;
                }
                long end = trimTrailingNewline(p, word.getDocument());
                ArrayList fontFamilies = new ArrayList();
                ArrayList runs = new ArrayList();
                ArrayList fontSizes = new ArrayList();
                ArrayList highlights = new ArrayList();
                ArrayList underlines = new ArrayList();
                ArrayList strikes = new ArrayList();
                ArrayList bolds = new ArrayList();
                ArrayList italics = new ArrayList();
                ArrayList alignments = new ArrayList();
                ArrayList listKinds = new ArrayList();
                Document2 document = word.getDocument();
                long styleOffset = start;
                while (styleOffset < end) {
                    LayoutFrame frame = loadPageData(styleOffset, true);
                    if (frame != null) {
                        collectStyleValues(frame, runs, fontFamilies, fontSizes, highlights, bolds, italics, underlines, strikes);
                        inspectBlock(styleOffset);
                    }
                    long next = 1L + styleOffset;
                    ViewContext leaf = null;
                    if (document != null) {
                        leaf = document.leafAt(styleOffset);
                    }
                    // Jumps to the end of the leaf at the offset, or by one when there is none or
                    // it does not advance, so the walk always progresses.
                    if (leaf != null && leaf.getEnd() > styleOffset) {
                        next = leaf.getEnd();
                    }
                    styleOffset = next;
                }
                long elementOffset = start;
                while (elementOffset < end) {
                    ViewContext element = document != null ? document.findElement(elementOffset) : null;
                    if (element == null || element.getElementData() == null) {
                        break;
                    }
                    int y = StyleDecoder.INSTANCE.getRotation(element.getElementData());
                    if (!alignments.contains(y)) {
                        alignments.add(Integer.valueOf(y));
                    }
                    int listId = StyleDecoder.getListId(element.getElementData());
                    Presenter presenter;
                    TextLine textLine;
                    LineEntry entry;
                    int kind;
                    // List kind is 1 for an active entry of the paragraph's list, 0 for an
                    // inactive one, and -1 without a positive id, list or entry.
                    if (listId > 0 && (presenter = this.presenter) != null && presenter.getLists() != null && (textLine = presenter.getLists().getList(listId)) != null
                            && (entry = textLine.getEntry(listId)) != null) {
                        kind = entry.isActive() ? 1 : 0;
                    } else {
                        kind = -1;
                    }
                    if (!listKinds.contains(kind)) {
                        listKinds.add(Integer.valueOf(kind));
                    }
                    long elementEnd = element.getEnd();
                    // An element that does not advance ends the walk.
                    if (elementEnd <= elementOffset) {
                        break;
                    }
                    elementOffset = elementEnd;
                }
                FontManager fontManager = FontManager.getInstance();
                fontManager.getClass();
                flags[0] = FontManager.allIntsEqual(bolds, 1);
                flags[1] = FontManager.allIntsEqual(italics, 1);
                boolean uniformHighlight;
                // The third flag needs a non-empty list whose first value is not -1 and whose
                // values all equal it.
                if (!highlights.isEmpty() && (((Integer) highlights.get(0)).intValue() != -1
                        && (highlights.isEmpty() ? false : FontManager.allIntsEqual(highlights, ((Integer) highlights.get(0)).intValue())))) {
                    uniformHighlight = true;
                } else {
                    uniformHighlight = false;
                }
                flags[2] = uniformHighlight;
                flags[3] = FontManager.allIntsEqual(underlines, 1);
                flags[4] = FontManager.allIntsEqual(strikes, 1);
                if (this.debugEnabled) {
                    runs.size();
                    fontFamilies.size();
                    fontSizes.size();
                    highlights.size();
                    underlines.size();
                    strikes.size();
                    bolds.size();
                    italics.size();
                    alignments.size();
                    listKinds.size();
                    if (!runs.isEmpty()) {
                        runs.toString();
                    }
                }
                fontManager.fontFamilies = fontFamilies;
                fontManager.fontSizes = fontSizes;
                fontManager.highlights = highlights;
                return;
            }
            return;
        } catch (Exception e) {
            th = e;
            th.printStackTrace();
            th.getMessage();
            return;
        }
    }


    /**
     * Wraps the Word view's refresh in RenderState.begin and end for the range; the finally block
     * pairs end with begin even when refresh throws.
     */
    public final void renderRange(long start, long end) {
        RenderState.begin(start, end);
        try {
            Presenter presenter = this.presenter;
            if (presenter != null) {
                Word word = presenter.word;
                if (word instanceof Word) {
                    word.refresh();
                }
            }
        } finally {
            RenderState.end();
        }
    }


    /**
     * Scale of the run at offset from its paragraph's and run's element data; -1 without a
     * controller, document, paragraph, run or data, or on failure. stepFontSize and
     * computeAvailableWidth use it as a fallback size.
     */
    public final float measureSpan(long offset) {
        ControlHost controller = this.controller;
        if (controller != null) {
            try {
                Word word = controller.word;
                if (word.getDocument() != null) {
                    ViewContext element = word.getDocument().findElement(offset);
                    if (element == null) {
                        return -1.0f;
                    }
                    ViewContext child = null;
                    if (element instanceof ContainerNode) {
                        ContainerNode x = (ContainerNode) element;
                        child = x.findChild(offset);
                    }
                    if (!(child == null || element.getElementData() == null || child.getElementData() == null)) {
                        return StyleDecoder.INSTANCE.resolveScale(element.getElementData(), child.getElementData());
                    }
                }
            } catch (Throwable th) {
            }
        }
        return -1.0f;
    }


    public final void notifyListeners(boolean z) {
        Presenter presenter = this.presenter;
        if (presenter != null) {
            RenderConfig config = presenter.config;
            if (config != null) {
                config.getClass();
            }
        }
    }


    /**
     * Y just inside a handle rectangle, used to hit text again when the finger is beside it: start
     * uses clipRect, end clipRect2. RenderConfig flags pick top + 1 or bottom − 1; an empty
     * rectangle gives -1 and a negative result is raised to 0. Example: a start rectangle 300..360
     * with startUsesBottom gives 359.
     */
    public final float getEdgeOffset(boolean start) {
        float edge;
        Rect rect = !start ? this.clipRect2 : this.clipRect;
        if (rect != null && !rect.isEmpty()) {
            if (start) {
                if (RenderConfig.startUsesBottom) {
                    edge = ((float) rect.bottom) - 1.0f;
                } else {
                    edge = ((float) rect.top) + 1.0f;
                }
            } else if (RenderConfig.endUsesTop) {
                edge = ((float) rect.top) + 1.0f;
            } else {
                edge = ((float) rect.bottom) - 1.0f;
            }
            if (edge < 0.0f) {
                return 0.0f;
            }
            return edge;
        }
        return -1.0f;
    }


    /**
     * Records the page item holding offset as the start or end item, but only when the item is
     * laid out and reports the same page index; otherwise the old item stays.
     */
    public final void setPageItem(long offset, boolean start) {
        APageListItem item;
        if (offset >= 0) {
            APageListView view = this.pageList;
            if (view != null) {
                int pageIndex;
                try {
                    pageIndex = findPageIndex(offset);
                    if (pageIndex < 0) {
                        return;
                    }
                } catch (Throwable th) {
                    return;
                }
                item = view.getPageItem(pageIndex);
                if (item == null || item.getPageIndex() != pageIndex) {
                    return;
                }
                if (start) {
                    this.startItem = item;
                } else {
                    this.endItem = item;
                }
            }
        }
    }


    /**
     * Type 7 node at offset from the controller. For a TileIndex document whose node at offset is
     * a DocumentNode, the search goes through the type 9 CellView there; null when not found or on
     * failure.
     */
    public final BaseView getTextElement(long offset) {
        ControlHost controller = this.controller;
        if (controller == null) {
            return null;
        }
        try {
            LayoutNode layoutNode = controller.findNode(offset, 7, false);
            if (layoutNode instanceof BaseView) {
                return (BaseView) layoutNode;
            }
            Document2 document = controller.word.getDocument();
            if ((document instanceof TileIndex) && (((TileIndex) document).nodeAt(offset) instanceof DocumentNode)) {
                LayoutNode cell = controller.findNode(offset, 9, false);
                if (cell instanceof CellView) {
                    LayoutNode textNode = ((LayoutBox) cell).findNode(offset, 7, false);
                    if (textNode instanceof BaseView) {
                        return (BaseView) textNode;
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Brings the caret at offset into view. It picks the page, finds the text field there, steps
     * back from positions with no height, computes the caret's screen rectangle with several
     * fallbacks, and then defers through revealTask, hands off to scheduleScrollToOffset, or
     * scrolls the list. force lets it run while the list animates. Nothing happens while a zoom
     * animation runs or a highlight is active.
     */
    public final void revealCursor(long offset, boolean force) {
        APageListView view = pageList;
        if (view != null && controller != null) {
            // While the user scrolls or flings, editInFlight is cleared so the automatic scroll further
            // down does not fight the gesture.
            if (view.isUserScrolling() || pageList.isFlinging()) {
                editInFlight = false;
            }
            // While the list animates with its page ready, only a forced reveal continues.
            if (pageList.isAnimating()) {
                boolean pageLoaded = true;
                try {
                    pageLoaded = pageList.isReady();
                } catch (Throwable ignored) {}
                if (!force && pageLoaded) {
                    return;
                }
            }
            if (animator != null) {
                return;
            }
            Selection highlight;
            if (isWordView() && controller.getControl().getView() instanceof Word) {
                highlight = ((Word) controller.getControl().getView()).getHighlight();
            } else {
                highlight = null;
            }
            boolean highlightActive = highlight != null && highlight.isActive();
            if (debugEnabled && highlightActive) {
                highlight.clear();
                highlight.refresh();
            }
            // Only a placed caret on a ready list is revealed; an active highlight is left to the
            // selection code.
            if (offset >= 0L && pageList.isReady() && !highlightActive) {
                if (debugEnabled) {
                    pageList.getCurrentPageNumber();
                }
                int approxPage = findPageIndex(offset);
                int targetPage;
                // An offset on a page boundary may belong to the end of the previous page.
                choosePage: {
                    keepPage: {
                        // An offset that is both the start of approxPage and the end of the
                        // previous page moves to the previous page only when the reveal is
                        // edit-driven, is not a known undo or redo start, is not a paragraph
                        // start, and the view there is of type 8 or 13. Example: page 3 starting
                        // at 900 and page 2 ending at 900 with such a view reveal on page 2.
                        if (approxPage > 0 && controller != null) {
                            // When editQueued is false, the offset always stays on approxPage.
                            if (!editQueued) {
                                updateHighlightKey(offset, "not text-edit-driven, cursor move is navigation/zoom, keep cursor on its own page");
                            } else if (pendingCursor >= 0L && pendingCursor == offset) {
                                updateHighlightKey(offset, "undo/redo content begins at page head, it never belonged to the previous page");
                            } else {
                                try {
                                    ViewContext paragraph;
                                    if (controller.word.getDocument() != null) {
                                        paragraph = controller.word.getDocument().findElement(offset);
                                    } else {
                                        paragraph = null;
                                    }
                                    if (paragraph != null && paragraph.getStart() == offset) {
                                        updateHighlightKey(offset, "offset is a paragraph start (content begins here, not carried over from the previous page)");
                                        break keepPage;
                                    }
                                } catch (Throwable ignored) {}
                                highlightKeyTime = -1L;
                                currentText = null;
                                PageLayout layout = controller.getLayout(approxPage);
                                if (layout != null && layout.startOffset == offset) {
                                    ControlHost host = controller;
                                    targetPage = approxPage - 1;
                                    LayoutBox previous = host.getLayout(targetPage);
                                    if (previous != null && previous.endOffset == offset) {
                                        BaseView field = findViewAt(layout, offset);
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
                boolean movedBack = targetPage != approxPage;
                if (targetPage >= 0) {
                    APageListItem item = pageList.getPageItem(targetPage);
                    // The target page item is not laid out yet.
                    if (item == null) {
                        // The page view is not laid out yet: scroll towards it and retry a few times.
                        if (editInFlight) {
                            APageListView listView = pageList;
                            if (listView != null && targetPage != listView.getCurrentIndex()) {
                                if (offset != this.lastRevealOffset) {
                                    this.lastRevealOffset = offset;
                                    this.revealRetries = 0;
                                }
                                int retries = this.revealRetries;
                                // At most three retries per offset; the fourth gives up until a
                                // new offset arrives.
                                if (retries >= 3) {
                                    return;
                                }
                                this.revealRetries = retries + 1;
                                if (debugEnabled) {
                                    pageList.getCurrentIndex();
                                }
                                pageList.cancelScroll();
                                // showPage takes a page number counted from 1, hence targetPage +
                                // 1.
                                pageList.showPage(targetPage + 1);
                                pageList.postDelayed(new ScrollTask(this, offset), 100L);
                            }
                        }
                        return;
                    }
                    int savedLayerType = item.getPageIndex();
                    PageLayout pageLayout = controller.getLayout(savedLayerType);
                    if (pageLayout == null) {
                        return;
                    }
                    BaseView field = findViewAt(pageLayout, offset);
                    long endOffset = pageLayout.endOffset;
                    // No field on a non-empty page: a settle retry is scheduled and this call
                    // returns; once that budget is spent it goes on with no field.
                    if (field == null && endOffset > pageLayout.startOffset ? scheduleScrollToOffset(offset) : false) {
                        return;
                    }
                    boolean unrenderable = field == null;
                    if (!unrenderable && field != null && offset > 0L) {
                        String text = field.getText();
                        // A blank field is unrenderable when it holds a form feed, or when neither
                        // offset nor offset − 1 has height and nothing is selected.
                        boolean blank = text == null || text.trim().isEmpty() || isBlankLine(text);
                        boolean hasFormFeed = text != null && text.indexOf(12) >= 0;
                        if (blank) {
                            Rectangle rect = getCharBounds(savedLayerType, offset, new Rectangle(), true, null);
                            Rectangle prevRect = getCharBounds(savedLayerType, offset - 1L, new Rectangle(), true, null);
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
                        if (unrenderable && offset > 0L && controller != null && pageList != null) {
                            long steps = 0L;
                            // Steps back at most 64 offsets to the first with a field and a
                            // positive height; if that lies more than 4 steps back, the retreat is
                            // abandoned and the original field is used.
                            for (long candidate = offset - 1L; candidate >= 0L && steps < 64L; candidate -= 1L, steps += 1L) {
                                caretPage = findPageIndex(candidate);
                                if (caretPage >= 0) {
                                    caretLayout = controller.getLayout(caretPage);
                                    APageListItem candidateItem = pageList.getPageItem(caretPage);
                                    if (caretLayout != null && candidateItem != null) {
                                        caretField = findViewAt(caretLayout, candidate);
                                        if (caretField != null) {
                                            Rectangle rect = getCharBounds(caretPage, candidate, new Rectangle(), true, null);
                                            if (rect != null && rect.height > 0.0) {
                                                if (steps > 4L) {
                                                    break;
                                                }
                                                if (debugEnabled) {
                                                    controller.getClass();
                                                }
                                                endOffset = caretLayout.endOffset;
                                                boolean scrolling = pageList.isUserScrolling() || pageList.isFlinging();
                                                boolean newOffset = offset != pendingStart;
                                                // editInFlight is armed once per retreated offset and never
                                                // during a user scroll. Resetting lastScrollTime
                                                // lets the 500 ms throttle below pass right away.
                                                if (!scrolling && newOffset) {
                                                    pendingStart = offset;
                                                    editInFlight = true;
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
                        caretField = field;
                        caretLayout = pageLayout;
                        caretPage = savedLayerType;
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
                        // Caret at the field's end: the position is computed when the linked node
                        // has a different parent, when it is of type 8 or 13, or when there is no
                        // linked node; a differing parent alone does not force it while the caret
                        // already sits at offset.
                        if (offset == fieldEnd) {
                            LayoutNode node = caretField.node;
                            if (node != null) {
                                if (caretField.parent != node.getParent()) {
                                    forceCompute = true;
                                } else {
                                    forceCompute = false;
                                }
                                if (forceCompute && RenderState.Holder.INSTANCE.activePosition == offset) {
                                    forceCompute = false;
                                }
                                if (!forceCompute && (node.getType() == 8 || node.getType() == 13)) {
                                    forceCompute = true;
                                }
                            } else {
                                forceCompute = true;
                            }
                            atFieldEdge = true;
                        } else if (offset == fieldStart && isBlankLine(text) && RenderState.Holder.INSTANCE.activePosition != offset) {
                            // Caret at the start of a blank line that is not the live caret: it is
                            // treated as an edge when the line is mid-paragraph or continues text
                            // that ends here.
                            boolean midParagraph;
                            try {
                                ControlHost host = controller;
                                if (host != null) {
                                    Document2 document = host.word.getDocument();
                                    if (document != null) {
                                        ViewContext paragraph = document.findElement(fieldStart);
                                        if (paragraph != null && paragraph.getStart() != fieldStart) {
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
                                            // If lastDrawPage falls within the box's vertical range
                                            // (its Y summed up the parents through the first
                                            // ancestor of type 4), the line is not a continuation.
                                            // Integer.MIN_VALUE means no anchor Y is set.
                                            if (offset == lastDrawEnd) {
                                                LayoutBox box = caretField.parent;
                                                if (box != null) {
                                                    if (lastDrawPage != Integer.MIN_VALUE) {
                                                        int top = 0;
                                                        for (LayoutNode current = box; current != null; current = current.getParent()) {
                                                            top += current.getY();
                                                            if (current.getType() == 4) {
                                                                break;
                                                            }
                                                        }
                                                        int height = box.height;
                                                        int y = lastDrawPage;
                                                        if (y >= top && y < top + height) {
                                                            break check;
                                                        }
                                                    }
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
                    PageLayout[] layoutHolder = new PageLayout[1];
                    // forceCompute is passed as getCharBounds' layout flag; layoutHolder receives
                    // the layout that really holds offset.
                    Rectangle rect = getCharBounds(caretPage, offset, new Rectangle(), forceCompute, layoutHolder);
                    if (rect == null) {
                        return;
                    }
                    // A caret moved to the previous page must still resolve there: layoutNode is
                    // asked directly, and if the rectangle has no height or the layout differs, a
                    // settle retry is scheduled.
                    if (movedBack && caretField != null) {
                        PageLayout resolved = layoutHolder[0];
                        if (resolved != null && resolved != caretLayout) {
                            ControlHost host = controller;
                            rect = new Rectangle();
                            host.layoutNode(caretField, offset, rect, forceCompute, layoutHolder);
                            if (DebugConfig.verbose) {
                                debugText(caretField.getText());
                            }
                            if (!(rect.height > 0.0) || layoutHolder[0] != caretLayout) {
                                scheduleScrollToOffset(offset);
                                return;
                            }
                        }
                    }
                    PageLayout resolved = layoutHolder[0];
                    // Otherwise a caret resolving on another page follows it: that page's item is
                    // used, and editInFlight is armed once for the new offset.
                    if (resolved != null && resolved != caretLayout) {
                        ArrayList layouts = controller.lines;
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
                                scheduleScrollToOffset(offset);
                                return;
                            }
                            caretLayout = layoutHolder[0];
                            endOffset = caretLayout.endOffset;
                            boolean scrolling = pageList.isUserScrolling() || pageList.isFlinging();
                            // As with a retreat, editInFlight is re-armed only once per relocated offset
                            // and not while the user scrolls.
                            boolean newOffset = offset != pendingEnd;
                            if (!scrolling && newOffset) {
                                pendingEnd = offset;
                                editInFlight = true;
                                lastScrollTime = 0L;
                            }
                        }
                    }
                    if (debugEnabled && caretField != null) {
                        caretField.getText();
                    }
                    boolean beforeFieldEnd;
                    // A caret left of the field's right edge on non-blank text is later placed at
                    // the line's end.
                    if (atFieldEdge && caretField != null && !isBlankLine(text)) {
                        double x = rect.x;
                        int fieldX = caretField.offsetX;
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
                    // Screen position: page-space distance from the layout origin times zoom, plus
                    // the item's position. Example: rect x 260, origin 60, zoom 1.5 and item left
                    // 20 give 320.
                    float caretX = (float) (((double) rect.x - caretLayout.offsetX) * Math.max(zoom, 0.0001F) + left);
                    double top = item.getTop();
                    float caretY = (float) (((double) rect.y - caretLayout.offsetY) * Math.max(zoom, 0.0001F) + top);
                    double caretHeight = rect.height;
                    // At a field edge the caret takes the previous character's top and height (the
                    // next one's when there is no previous rectangle), provided it lies on this
                    // page; for a blank field end the character before the field is used.
                    if (atFieldEdge) {
                        Rectangle prevRect;
                        if (offset > 0L) {
                            Rectangle scratch = new Rectangle();
                            prevRect = getCharBounds(caretPage, isBlankLine(text) && offset == fieldEnd && fieldStart > 0L ? fieldStart - 1L : offset - 1L, scratch, false,
                                    null);
                            if (prevRect == null) {
                                prevRect = getCharBounds(caretPage, offset + 1L, new Rectangle(), false, null);
                            }
                        } else {
                            prevRect = null;
                        }
                        if (debugEnabled) {
                            rect.toString();
                            Objects.toString(prevRect);
                        }
                        boolean onPage = prevRect != null && (double) prevRect.y >= caretLayout.offsetY;
                        if (prevRect != null && prevRect.height > 0.0 && onPage) {
                            double prevTop = item.getTop();
                            caretY = (float) (((double) prevRect.y - caretLayout.offsetY) * Math.max(zoom, 0.0001F) + prevTop);
                            caretHeight = prevRect.height;
                            boolean noHeight = rect.height <= 0.0;
                            boolean lineJump = isBlankLine(text) && offset == fieldStart && Math.abs((double) rect.y - prevRect.y) > 1.0;
                            // x moves to the previous character's right edge when the caret has no
                            // height, jumped lines on a blank line, or sits before the field end;
                            // for non-blank text the field's right edge can push it further.
                            if (noHeight || lineJump || beforeFieldEnd) {
                                double prevLeft = prevRect.x;
                                double lineEnd = prevRect.width + prevLeft;
                                if ((noHeight || beforeFieldEnd) && atFieldEdge && caretField != null && !isBlankLine(text)) {
                                    double fieldEndX;
                                    if (beforeFieldEnd) {
                                        fieldEndX = caretField.width + lineEnd;
                                    } else {
                                        int fieldX = caretField.offsetX;
                                        fieldEndX = caretField.width + fieldX;
                                    }
                                    if (fieldEndX > lineEnd) {
                                        lineEnd = fieldEndX;
                                    }
                                }
                                double itemLeft = item.getLeft();
                                caretX = (float) ((lineEnd - caretLayout.offsetX) * Math.max(zoom, 0.0001F) + itemLeft);
                            }
                        }
                    }
                    // Still no height: the next character's rectangle is used if it has height and
                    // is before the page end, unless a forced position or a skippable blank field
                    // forbids it.
                    if (caretHeight <= 0.0) {
                        long nextOffset = offset + 1L;
                        if (nextOffset < endOffset) {
                            Rectangle nextRect = getCharBounds(caretPage, nextOffset, new Rectangle(), false, null);
                            BaseView nextField = findViewAt(caretLayout, nextOffset);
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
                                int originX = caretLayout.offsetX;
                                caretHeight = nextHeight;
                                caretX = (float) ((nextX - originX) * Math.max(zoom, 0.0001F) + itemLeft);
                                double itemTop = item.getTop();
                                caretY = (float) (((double) nextRect.y - caretLayout.offsetY) * Math.max(zoom, 0.0001F) + itemTop);
                            } else if (debugEnabled && nextRect != null && nextRect.height > 0.0 && skipNext) {
                                nextField.getClass();
                            }
                        }
                    }
                    boolean blankForced = forceCompute && isBlankLine(text);
                    // Forced positions fall back to asking layoutNode directly, except on blank
                    // lines.
                    if (forceCompute && caretHeight <= 0.0 && caretField != null) {
                        ControlHost host = controller;
                        if (host != null && !blankForced) {
                            Rectangle located = new Rectangle();
                            host.layoutNode(caretField, offset, located, forceCompute, null);
                            int locatedHeight = located.height;
                            if (locatedHeight > 0.0) {
                                double itemLeft = item.getLeft();
                                double locatedX = located.x;
                                int originX = caretLayout.offsetX;
                                caretHeight = locatedHeight;
                                caretX = (float) ((locatedX - originX) * Math.max(zoom, 0.0001F) + itemLeft);
                                double itemTop = item.getTop();
                                caretY = (float) (((double) located.y - caretLayout.offsetY) * Math.max(zoom, 0.0001F) + itemTop);
                            }
                        }
                    }
                    // A forced position with no height is retried through scheduleScrollToOffset
                    // rather than scrolled to as a zero-height caret.
                    if (forceCompute && caretHeight <= 0.0) {
                        scheduleScrollToOffset(offset);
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
                        // If the page is not loaded while editInFlight or animating, every child view is
                        // invalidated. Exceptions during this loop are ignored.
                        if (listView != null && listView.isReady() && (editInFlight || pageList.isAnimating())) {
                            boolean pageLoaded = true;
                            try {
                                pageLoaded = pageList.isReady();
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
                    float scale = Math.max(zoom, 0.0001F);
                    // Page coordinates recomputed from the final caret screen position, for the
                    // scroll and IME steps.
                    int pageX = Math.round((caretX - item.getLeft()) / scale);
                    int pageY = Math.round((caretY - item.getTop()) / scale);
                    boolean deferred;
                    // While a reveal is pending and the list is not being dragged, retry shortly
                    // instead of scrolling now, but give up after 600 ms.
                    defer: {
                        if (pageList != null) {
                            if (revealing) {
                                revealRequestTime = 0L;
                                deferred = false;
                            } else if (!editInFlight) {
                                revealRequestTime = 0L;
                                deferred = false;
                            } else if (!pageList.isUserScrolling()) {
                                // The first deferral records the time, and each later one re-posts
                                // revealTask 200 ms out. Example: deferrals at 0, 200 and 400 ms
                                // re-post; one at 650 ms cancels revealTask and scrolls now.
                                long now = SystemClock.uptimeMillis();
                                long start = revealRequestTime;
                                if (start == 0L) {
                                    revealRequestTime = now;
                                } else if (now - start >= 600L) {
                                    Set<String> tags = DebugConfig.tags;
                                    revealRequestTime = 0L;
                                    pageList.removeCallbacks(revealTask);
                                    deferred = false;
                                    break defer;
                                }
                                revealTarget = offset;
                                lastScrollTime = 0L;
                                pageList.removeCallbacks(revealTask);
                                pageList.postDelayed(revealTask, 200L);
                                Set<String> tags = DebugConfig.tags;
                                deferred = true;
                            } else {
                                revealRequestTime = 0L;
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
                                // editInFlight is consumed here. Scrolls are throttled to one per 500 ms
                                // unless lastScrollTime was reset to 0.
                                if (now >= 300L && editInFlight) {
                                    editInFlight = false;
                                    if (now - lastScrollTime >= 500L) {
                                        lastScrollTime = now;
                                        if (pageList.isReady()) {
                                            if (pageList.isAnimating()) {
                                                // While the list animates, no scroll happens and
                                                // editInFlight is re-armed for a later call.
                                                editInFlight = true;
                                                lastScrollTime = 0L;
                                            } else {
                                                // Scrolls only if offset lies within this item's
                                                // page range.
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
                                                            // Far means more than a view height above or two
                                                            // below, or any amount above while a selection
                                                            // exists; far targets at the document end or with
                                                            // layout pending go to scheduleScrollToOffset.
                                                            boolean farAway = screenY < 0.0F && selecting || screenY < -measuredHeight
                                                                    || screenY > 2 * measuredHeight;
                                                            // --lastPage turns the page count into the last page
                                                            // index.
                                                            boolean atDocumentEnd = itemPage == --lastPage && offset == end;
                                                            boolean layoutRequested = pageList.isLayoutRequested();
                                                            if (farAway && (atDocumentEnd || layoutRequested)) {
                                                                handled = true;
                                                                editInFlight = true;
                                                                lastScrollTime = 0L;
                                                                Set<String> tags = DebugConfig.tags;
                                                                scheduleScrollToOffset(offset);
                                                                break scroll;
                                                            }
                                                            handled = true;
                                                            // A caret above the page top also goes to
                                                            // scheduleScrollToOffset with a scroll re-armed.
                                                            if (pageY < 0) {
                                                                editInFlight = true;
                                                                lastScrollTime = 0L;
                                                                if (DebugConfig.verbose) {
                                                                    item.getTop();
                                                                }
                                                                scheduleScrollToOffset(offset);
                                                                break scroll;
                                                            }
                                                            int scrollX = pageX < 0 ? 0 : pageX;
                                                            try {
                                                                if (itemPage != pageList.getCurrentIndex()) {
                                                                    pageList.setCurrentIndex(itemPage);
                                                                }
                                                                // The axis already in view is replaced by the page
                                                                // coordinate now at the view's horizontal centre or
                                                                // quarter height, so only the off-screen axis
                                                                // changes. Example: width 1080, item left 40 and
                                                                // zoom 2 give scrollX 250.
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
                        if (measuring) {
                            measuring = false;
                            boolean withinWindow = System.currentTimeMillis() - measureTime >= 1500L ? false : handled;
                            // When the keyboard is not being adjusted for, or the window has
                            // passed, relayoutRequested is just cleared.
                            if (imeAdjusting && withinWindow) {
                                adjustForIme(item, pageX, scale);
                            } else {
                                relayoutRequested = false;
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * True only in a Word view whose highlight exists and is active.
     */
    @Override
    public final boolean isHighlightActive() {
        if (isWordView()) {
            ControlHost controlHost = this.controller;
            if (((Word) controlHost.getControl().getView()).getHighlight() != null) {
                return ((Word) controlHost.getControl().getView()).getHighlight().isActive();
            }
        }
        return false;
    }


    /**
     * Distinct font sizes over rangeStart..rangeEnd. Outside a Word view it reports FontManager's
     * single cached size or the common recorded size, and nothing when sizes differ or none exist.
     * In a Word view each text element with a font size adds its effective size, or its declared
     * size when that is not positive. Example: recorded sizes [12, 12] give [12]; [12, 14] give
     * [].
     */
    public final ArrayList<Float> collectWidths(long rangeStart, long rangeEnd) {
        ArrayList<Float> result = new ArrayList<>();
        if (rangeEnd < 0 || rangeStart >= rangeEnd) {
            return result;
        }
        if (!isWordView()) {
            FontManager fontManager = FontManager.getInstance();
            float size;
            if (fontManager.ready) {
                size = fontManager.cachedScale;
            } else {
                ArrayList sizes = fontManager.sizes;
                if (sizes != null && !sizes.isEmpty()) {
                    // a single size is only reported when all recorded sizes agree
                    size = FontManager.allFloatsEqual(sizes, (Float) sizes.get(0)) ? (Float) sizes.get(0) : -1.0f;
                } else {
                    size = -2.0f;
                }
            }
            if (size > 0.0f) {
                result.add(Float.valueOf(size));
            }
            return result;
        }
        try {
            HashSet seen = new HashSet();
            long offset = rangeStart;
            while (offset < rangeEnd) {
                inspectBlock(offset);
                BaseView element = getTextElement(offset);
                if (element instanceof BaseView) {
                    if (ContinuationUtil.hasFontSize(element.context.getElementData()) && element.style != null) {
                        LayoutFrame layoutFrame = element.style;
                        float size = layoutFrame.effectiveSize > 0.0f ? layoutFrame.effectiveSize : layoutFrame.declaredSize;
                        if (!seen.contains(size)) {
                            seen.add(size);
                            result.add(size);
                        }
                    }
                    long end = element.context.getEnd();
                    // Jumps to the element's end, or by one when that does not advance.
                    offset = end > offset ? end : offset + 1;
                } else {
                    offset++;
                }
            }
            if (this.debugEnabled) {
                result.size();
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return result;
    }


    /**
     * Double-tap zoom cycle: below the fit zoom it goes to fit; at or above 3.3 it returns to fit;
     * otherwise it steps to FloatOps.scaleOffset(3.3, fit, 2, fit) when below that, else to 3.3.
     * Landscape uses the portrait fit saved in density, or the list's landscape fit before one is
     * saved; portrait saves its fit into density. RenderConfig.centerZoom drops the focus point.
     */
    public final void onZoomChanged(int focusX, int focusY) {
        APageListView view = this.pageList;
        if (view == null) {
            return;
        }
        float zoom = view.getZoom();
        if (RenderConfig.centerZoom) {
            focusX = Integer.MIN_VALUE;
            focusY = Integer.MIN_VALUE;
        }
        float fitZoom = view.getFitZoom(1);
        if (view.getWidth() > view.getHeight()) {
            float lanZoom = this.density;
            if (lanZoom == 0.0f) {
                lanZoom = getLanFitZoom();
            }
            // The 0.001 tolerance keeps a zoom that equals the bound up to rounding from snapping.
            if (zoom < lanZoom && Math.abs(zoom - lanZoom) > 0.001d) {
                view.zoomTo(lanZoom, focusX, focusY);
            } else {
                float diff = zoom - 3.3f;
                // at or above the maximum step the zoom returns to the fit level
                if (Math.abs(diff) < 0.001d || diff > 0.0f) {
                    view.zoomTo(lanZoom, focusX, focusY);
                } else {
                    float step = FloatOps.scaleOffset(3.3f, lanZoom, 2.0f, lanZoom);
                    if (zoom < step) {
                        zoom = step;
                    } else if (zoom < 3.3f) {
                        zoom = 3.3f;
                    }
                    view.zoomTo(zoom > 3.3f ? 3.3f : zoom, focusX, focusY);
                }
            }
            return;
        }
        this.density = fitZoom;
        if (zoom < fitZoom && Math.abs(zoom - fitZoom) > 0.001d) {
            view.zoomTo(fitZoom, focusX, focusY);
        } else {
            float diff = zoom - 3.3f;
            if (Math.abs(diff) < 0.001d || diff > 0.0f) {
                view.zoomTo(fitZoom, focusX, focusY);
            } else {
                float step = FloatOps.scaleOffset(3.3f, fitZoom, 2.0f, fitZoom);
                if (zoom < step) {
                    zoom = step;
                } else if (zoom < 3.3f) {
                    zoom = 3.3f;
                }
                view.zoomTo(zoom > 3.3f ? 3.3f : zoom, focusX, focusY);
            }
        }
    }


    /**
     * When the shown page differs from the find result's page, the Word parent's highlight is
     * dismissed; a parent that is not a Word view is ignored.
     */
    @Override
    public final void onPageShown(APageListItem aPageListItem) {
        ViewParent parent = getParent();
        if (parent instanceof Word) {
            Word word = (Word) parent;
            if (word.getFind().getPageIndex() == aPageListItem.getPageIndex() || word.getHighlight() == null) {
                return;
            }
            word.getHighlight().dismiss();
        }
    }


    /**
     * Page item under a screen point, starting from the current page. A point below it searches
     * forward from the current index and one above it backward; a vertical list accepts any page
     * whose vertical band holds y, a horizontal one its horizontal band. With no match the
     * adjacent page is used. Hit rectangles are shifted by the list's pending scroll.
     */
    public final APageListItem findPageAt(float x, float y) {
        APageListView aPageListView = this.pageList;
        APageListItem currentPageView = aPageListView.getCurrentPageView();
        int pendingScrollX = aPageListView.getPendingScrollX();
        int pendingScrollY = aPageListView.getPendingScrollY();
        if (currentPageView != null) {
            Rect rect = new Rect();
            currentPageView.getHitRect(rect);
            rect.offset(pendingScrollX, pendingScrollY);
            if (!rect.contains((int) x, (int) y)) {
                if (y > rect.bottom) {
                    // search the following pages, else take the next one
                    int currentIndex = aPageListView.getCurrentIndex();
                    boolean found = false;
                    while (true) {
                        if (currentIndex >= aPageListView.getPageCount()) {
                            break;
                        }
                        APageListItem item = aPageListView.getPageItem(currentIndex);
                        if (item == null) {
                            currentIndex++;
                        } else {
                            Rect rect2 = new Rect();
                            item.getHitRect(rect2);
                            rect2.offset(pendingScrollX, pendingScrollY);
                            if (rect2.contains((int) x, (int) y) || (!aPageListView.isHorizontal() && y >= rect2.top && y <= rect2.bottom)) {
                                found = true;
                            } else if (aPageListView.isHorizontal() && x >= rect2.left && x <= rect2.right) {
                                found = true;
                            }
                            if (found) {
                                currentPageView = item;
                                break;
                            }
                            currentIndex++;
                        }
                    }
                    if (!found) {
                        // The next page, capped at the last one.
                        APageListItem nextItem = aPageListView.getPageItem(Math.min(aPageListView.getCurrentIndex() + 1, aPageListView.getPageCount() - 1));
                        if (nextItem != null) {
                            currentPageView = nextItem;
                        }
                    }
                } else if (y < rect.top) {
                    // search the preceding pages, else take the previous one
                    int currentIndex2 = aPageListView.getCurrentIndex();
                    boolean found2 = false;
                    while (true) {
                        if (currentIndex2 < 0) {
                            break;
                        }
                        APageListItem item2 = aPageListView.getPageItem(currentIndex2);
                        if (item2 == null) {
                            currentIndex2--;
                        } else {
                            Rect rect3 = new Rect();
                            item2.getHitRect(rect3);
                            rect3.offset(pendingScrollX, pendingScrollY);
                            if (rect3.contains((int) x, (int) y) || (!aPageListView.isHorizontal() && y >= rect3.top && y <= rect3.bottom)) {
                                found2 = true;
                            } else if (aPageListView.isHorizontal() && x >= rect3.left && x <= rect3.right) {
                                found2 = true;
                            }
                            if (found2) {
                                currentPageView = item2;
                                break;
                            }
                            currentIndex2--;
                        }
                    }
                    if (!found2) {
                        // The previous page, floored at 0.
                        APageListItem previousItem = aPageListView.getPageItem(Math.max(aPageListView.getCurrentIndex() - 1, 0));
                        if (previousItem != null) {
                            currentPageView = previousItem;
                        }
                    }
                }
            }
        }
        if (this.debugEnabled && (pendingScrollX != 0 || pendingScrollY != 0) && currentPageView != null) {
            currentPageView.getPageIndex();
        }
        return currentPageView;
    }


    /**
     * After a pinch, and only while the list's input manager reports scaling: the highlight is
     * hidden, the handles cleared and layout requested, and the selection is refreshed 450 ms
     * later.
     */
    @Override
    public final void onScaleEnd() {
        APageListView aPageListView = this.pageList;
        if (aPageListView == null || this.handler == null) {
            return;
        }
        InputManager inputManager = aPageListView.inputManager;
        if (inputManager != null ? inputManager.isScaling() : false) {
            ControlHost controlHost = this.controller;
            if (((Word) controlHost.getControl().getView()).getHighlight() != null) {
                ((Word) controlHost.getControl().getView()).getHighlight().hide();
            }
            this.pageList.updateSelectionBounds(null, null, this.offsetX, this.dp12Px, false, false);
            aPageListView.requestLayout();
            // The 450 ms delay lets the scaled layout settle before task 21 runs.
            // the step after the scaled layout settled: the selection handles are placed again
            this.handler.postDelayed(() -> refreshSelectionIfNeeded(this), 450L);
        }
    }


    public final void stepFontSize(int step) {
        try {
            Presenter presenter = this.presenter;
            if (presenter == null || this.controller == null) {
                return;
            }
            Word word = presenter.word;
            if (word == null || word.getHighlight() == null) {
                return;
            }
            Selection highlight = word.getHighlight();
            long start = highlight.getStart();
            long end = highlight.getEnd();
            if (start < 0 || end < 0 || start >= end) {
                // without a selection only the size for new text changes
                if (start == 0 && end == 0) {
                    FontManager fontManager = FontManager.getInstance();
                    float size = -1.0f;
                    if (fontManager.ready) {
                        size = fontManager.cachedScale;
                    } else {
                        ArrayList sizes = fontManager.sizes;
                        if (sizes != null && !sizes.isEmpty()) {
                            size = (Float) fontManager.sizes.get(0);
                        }
                    }
                    if (size <= 0.0f) {
                        long caret = RenderState.Holder.INSTANCE.activePosition;
                        if (caret >= 0) {
                            size = measureSpan(caret);
                        }
                    }
                    if (size <= 0.0f) {
                        return;
                    }
                    float scaled = clampFontScale(size, step == 1);
                    if (scaled == size) {
                        return;
                    }
                    FontManager current = FontManager.getInstance();
                    current.ready = true;
                    current.cachedScale = scaled;
                    Presenter latest = this.presenter;
                    if (latest != null) {
                        java.util.Objects.requireNonNull(latest.config);
                    }
                }
                return;
            }
            ArrayList<Float> sizes = collectWidths(start, end);
            if (sizes.isEmpty()) {
                return;
            }
            if (this.debugEnabled) {
                sizes.size();
                sizes.toString();
            }
            LinkedHashMap<Float, Float> map = new LinkedHashMap<>();
            boolean changed = false;
            for (Float size : sizes) {
                float scaled = clampFontScale(size, step == 1);
                map.put(size, scaled);
                if (scaled != size.floatValue()) {
                    changed = true;
                }
            }
            if (!changed) {
                return;
            }
            ArrayList<Float> scaledSizes = new ArrayList<>(map.values());
            float first = scaledSizes.get(0);
            FontManager fontManager = FontManager.getInstance();
            fontManager.ready = true;
            fontManager.cachedScale = FontManager.allFloatsEqual(scaledSizes, first) ? scaledSizes.get(0) : -1.0f;
            if (this.debugEnabled) {
                Objects.toString(map);
            }
            try {
                Document2 document = this.controller.word.getDocument();
                if (document != null) {
                    trimTrailingNewline(end, document);
                }
            } catch (Throwable ignored) {
            }
        } catch (Throwable th) {
            // a failed step still notifies the render configuration below
        }
        Presenter presenter = this.presenter;
        if (presenter != null) {
            RenderConfig renderConfig = presenter.config;
            if (renderConfig != null) {
                renderConfig.getClass();
            }
        }
    }


    @Override
    public final void onScroll() {
        APageListView aPageListView = this.pageList;
        if (aPageListView == null || this.handler == null || !aPageListView.isScrolling()) {
            return;
        }
        // Each scroll event pushes the idle runnable back by 200 ms, so it runs only once
        // scrolling has layoutPending that long.
        this.scrollSettled = true;
        Handler handler = this.handler;
        if (!this.flingActive) {
            this.flingActive = true;
            this.pageList.updateSelectionBounds(null, null, this.offsetX, this.dp12Px, false, false);
        }
        Runnable runnable = this.idleRunnable;
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 200L);
    }


    public final void applyEdit(int value) {
        long start;
        long end;
        boolean endsParagraph;
        WordSaveBean op;
        try {
            Document2 document = this.controller.word.getDocument();
            if (document == null) {
                return;
            }
            long[] selectArea = getSelectArea();
            start = selectArea[0];
            end = selectArea[1];
            if (start == -1 || end == -1) {
                return;
            }
            op = new WordSaveBean();
            op.setSelectStartOffset(start);
            op.setSelectEndOffset(end);
            op.setValue(value);
            op.setOperationType((short) 4102);
            ViewContext first = document.getLeaf(start);
            endsParagraph = false;
            if (first != null) {
                String text = first.getText();
                endsParagraph = text != null && (text.equals("\n") || text.equals("\r") || text.equals("\r\n"));
            }
            long pos = start;
            int steps = 0;
            // at most 10000 elements are visited per edit
            while (pos <= end && steps < 10000) {
                steps++;
                ViewContext element = document.findElement(pos);
                if (element == null) {
                    break;
                }
                if (element.getElementData() != null) {
                    op.addOriginal(element, (byte) StyleDecoder.INSTANCE.getRotation(element.getElementData()));
                    System.identityHashCode(element);
                    StyleDecoder.setRotation(element.getElementData(), (byte) value);
                }
                long next = element.getEnd();
                pos = next > pos ? next : pos + 1;
            }
        } catch (Throwable th) {
            th.printStackTrace();
            th.getMessage();
            return;
        }
        CopyOnWriteArrayList list = this.beforeEditListeners;
        try {
            list.add(op);
            DebugConfig.trace("edit-op-" + ((int) op.getOperationType()));
            if (endsParagraph) {
                clearCurrentPageEditAttributes();
            }
            renderRange(start, end);
            // Task 21 runs 50 ms later, after the re-render has been requested.
            // TaskRunner kind 21's step, inline while that mixed class is excluded
            this.handler.postDelayed(() -> setFocusLocation(true), 50L);
            this.afterEditListeners.size();
            list.size();
            applyStyle(null);
        } catch (Throwable th) {
            th.printStackTrace();
            th.getMessage();
        }
    }


    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Presenter presenter = this.presenter;
        presenter.config.getClass();
        APageListView aPageListView = this.pageList;
        String pageLabel = aPageListView.getCurrentPageNumber() + " / " + this.controller.getTotalPages();
        Paint paint = this.paint;
        int textWidth = (int) paint.measureText(pageLabel);
        int textHeight = (int) (paint.descent() - paint.ascent());
        int left = (getWidth() - textWidth) / 2;
        int baseY = getHeight() - textHeight;
        int textTop = baseY - 20;
        // page counter centred at the bottom on its own background
        Drawable background = SystemTheme.getPageNumberBackground();
        background.setBounds(left - 10, baseY - 30, textWidth + left + 10, textHeight + textTop + 10);
        background.draw(canvas);
        canvas.drawText(pageLabel, left, (int) (textTop - paint.ascent()), paint);
        if (this.lastPageNumber != aPageListView.getCurrentPageNumber() || this.maxPage != getPageCount()) {
            presenter.config.getClass();
            this.lastPageNumber = aPageListView.getCurrentPageNumber();
            this.maxPage = getPageCount();
        }
    }


    @Override
    public final void onZoom(float zoom) {
        this.presenter.config.notifyZoom();
    }


    public final void applyDefaultListStyle() {
        applyListStyle(1);
    }


    @Override
    public final APageListItem createPageItem(int pageIndex) {
        Rect rect = getPageRect(pageIndex);
        return new WPPageListItem(this.pageList, this.presenter, rect.width(), rect.height());
    }


	public final void adjustIndent(boolean deltaSign) {
		if (presenter == null)
			return;
		ControlHost controller = this.controller;
		if (controller == null)
			return;
		try {
			Document2 document = controller.word.getDocument();
			if (document == null)
				return;
			long[] bounds = getSelectArea();
			long start = bounds[0];
			long end = bounds[1];
			if (start == -1L || end == -1L)
				return;
			boolean anyChanged = false;
			int delta = deltaSign ? 720 : -720;
			WordSaveBean op = new WordSaveBean();
			op.setSelectStartOffset(start);
			op.setSelectEndOffset(end);
			op.setIndentDelta(delta);
			op.markIndentChange();
			op.setOperationType((short) 4097);
			try {
				int startIdx = document.getIndexOf(start);
				int endIdx = document.getIndexOf(end);
				if (startIdx >= 0 && endIdx >= 0)
					op.setParagraphIndex(startIdx);
				else
					op.setParagraphIndex(-1);
			} catch (Exception e) {
				op.setParagraphIndex(-1);
				if (debugEnabled)
					e.getMessage();
			}
			long pos = start;
			for (int i = 0; i < 10000; i++) {
				if (pos > end)
					break;
				ViewContext ctx = document.findElement(pos);
				if (ctx == null || ctx.getElementData() == null) {
					if (ctx == null)
						break;
					long next = ctx.getEnd() + 1;
					if (next <= pos)
						next = pos + 1;
					pos = next;
					continue;
				}
				int currentInd = StyleDecoder.getIndent(ctx.getElementData());
				int currentAlt = StyleDecoder.getStartDelay(ctx.getElementData());
				op.saveIndent(ctx, currentInd);
				op.saveAltIndent(ctx, currentAlt);
				int maxIndent = computeMaxHeight(document, pos, currentAlt);
				if (debugEnabled)
					StyleDecoder.INSTANCE.getRotation(ctx.getElementData());
				int lineStart = StyleDecoder.getEndOffset(ctx.getElementData());
				int lineEnd = StyleDecoder.getEndIndex(ctx.getElementData());
				boolean hasLineRect = lineStart >= 0 && lineEnd >= 0;
				if (hasLineRect) {
					ControlContext layout = presenter.getLists();
					CharRun hit = layout == null ? null : PdfTextLayout.findRun(layout, lineStart, lineEnd);
					int left = hit != null && hit.getLeft() > 0 ? hit.getLeft() : 0;
					int cur = currentInd;
					if (deltaSign && currentInd <= 0 && left > 0)
						cur = left;
					int newInd = deltaSign ? Math.min(maxIndent, cur + delta) : Math.max(Math.min(left, currentInd), cur + delta);
					if (newInd != currentInd) {
						anyChanged = true;
						op.saveIndentFlag(ctx, ((AttributeMap) ctx.getElementData()).getBooleanAttr((short) 4117, true) == 1);
						StyleDecoder.setAnchor(ctx.getElementData(), newInd);
						StyleDecoder.setAnchorEnabled(ctx.getElementData(), true);
					}
				}
				if (!hasLineRect) {
					int fallback = Math.max(0, currentInd + delta);
					if (!(deltaSign && currentInd >= maxIndent)) {
						int clamped = Math.min(fallback, maxIndent);
						if (clamped != currentInd) {
							anyChanged = true;
						}
						StyleDecoder.setAnchor(ctx.getElementData(), clamped);
					}
				}
				pos = ctx.getEnd() + 1;
			}
			if (!anyChanged)
				return;
			beforeEditListeners.add(op);
			DebugConfig.log("edit-op-" + (int) op.getOperationType());
			renderRange(start, end);
			afterEditListeners.size();
			beforeEditListeners.size();
			applyStyle(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public final void updateConfig() {
		presenter.config.getClass();
	}


	public final void applyListStyle(int listType) {
		if (presenter == null)
			return;
		ControlHost controller = this.controller;
		if (controller == null)
			return;
		try {
			Document2 document = controller.word.getDocument();
			if (document == null)
				return;
			long[] bounds = getSelectArea();
			long start = bounds[0];
			long end = bounds[1];
			if (start == -1L || end == -1L)
				return;
			int numId = -1;
			WordSaveBean op = new WordSaveBean();
			op.setSelectStartOffset(start);
			op.setSelectEndOffset(end);
			op.setListType(listType);
			op.setOperationType((short) 4109);
			if (listType > 0) {
				numId = (int) (System.currentTimeMillis() % 100000L);
				ControlContext config = presenter.getLists();
				if (config != null && config.getList(numId) == null) {
					TextLine line = new TextLine();
					line.setIndex(numId);
					line.setSelected(listType == 2);
					CharRun[] levels = new CharRun[9];
					for (int level = 0; level < 9; level++) {
						CharRun lvl = new CharRun();
						lvl.setStart(1);
						if (listType == 1) {
							lvl.setFormat(0x17);
							lvl.setChars(new char[] {});
						} else if (listType == 2) {
							lvl.setFormat(0);
							lvl.setChars(new char[] {});
						}
						lvl.setLeft((level + 1) * 360);
						lvl.setBottom(-360);
						lvl.setAlignment((byte) 0);
						lvl.initDefaults();
						lvl.complete();
						levels[level] = lvl;
					}
					line.setSpans(levels);
					config.putList(numId, line);
				}
			}
			op.setListId(numId);
			int count = 0;
			ViewContext ctx;
			for (long pos = start; pos <= end && count < 10000; pos = ctx.getEnd() + 1L) {
				count++;
				ctx = document.findElement(pos);
				if (ctx == null || ctx.getElementData() == null)
					break;
				int listNum = StyleDecoder.getEndOffset(ctx.getElementData());
				int listLevel = StyleDecoder.getEndIndex(ctx.getElementData());
				op.saveListNumber(ctx, listNum);
				op.saveListLevel(ctx, listLevel);
				if (listType == 0) {
					StyleDecoder.setEndOffset(ctx.getElementData(), -1);
					StyleDecoder.setEndIndex(ctx.getElementData(), -1);
				} else if (ctx.getElementData() != null) {
					StyleDecoder.setEndOffset(ctx.getElementData(), numId);
					StyleDecoder.setEndIndex(ctx.getElementData(), 0);
				}
			}
			beforeEditListeners.add(op);
			DebugConfig.log("edit-op-" + (int) op.getOperationType());
			renderRange(start, end);
			afterEditListeners.size();
			beforeEditListeners.size();
			applyStyle(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public long getClickCursorOffset() {
		return this.cursorOffset;
	}


	public Presenter getControl() {
		return this.presenter;
	}


	public int getCurrentPageIndex() {
		if (this.pageList == null) {
			return -1;
		} else {
			return this.pageList.getCurrentIndex();
		}
	}


	public int getCurrentPageNumber() {
		return this.pageList.getCurrentPageNumber();
	}


	public PageLayout getCurrentPageView() {
		APageListItem currentPageView = this.pageList.getCurrentPageView();
		if (currentPageView != null) {
			return this.controller.getPageLayout(currentPageView.getPageIndex());
		}
		return null;
	}


	public int getFitSizeState() {
		return this.pageList.getFitSizeState();
	}


	public float getFitZoom() {
		return this.pageList.getFitZoom();
	}


	public APageListView getListView() {
		return this.pageList;
	}


	@Override
	public Rectangle[] getLongPressRectangleOnScreen() {
		if (this.pressX <= 0.0f || this.maxY <= 0.0f) {
			return null;
		}
		Rectangle rect = new Rectangle();
		rect.x = (int) this.pressX;
		rect.y = (int) this.maxY;
		return new Rectangle[] { rect, rect };
	}


	@Override
	public Object getModel() {
		return this.controller;
	}


	@Override
	public int getPageCount() {
		return Math.max(this.controller.countPages(), 1);
	}


	@Override
	public byte getPageListViewMovingPosition() {
		return this.presenter.config.movingPosition;
	}


	public int getSavedPageCount() {
		Presenter presenter = this.presenter;
		if (presenter != null) {
			RenderConfig config = presenter.config;
			if (config != null) {
				config.getClass();
			}
		}
		return 0;
	}


	@Override
	public Rectangle[] getSelectRectangleOnScreen() {
		Rectangle[] ret = pageRects;
		ret[0] = this.bounds;
		ret[1] = this.cursorRect;
		return ret;
	}


	@Override
	public String getSelectText() {
		if (isWordView()) {
			ControlHost controller = this.controller;
			if (((Word) controller.getControl().getView()).getHighlight() != null) {
				return ((Word) controller.getControl().getView()).getHighlight().getSelectText();
			}
		}
		return null;
	}


	public List<Integer> getSelectTextBgColors() {
		if (!this.isWordView()) {
			return null;
		}
		return FontManager.getInstance().preferredIds;
	}


	public List<Integer> getSelectTextFontColors() {
		if (!this.isWordView()) {
			return null;
		}
		return FontManager.getInstance().fallbackIds;
	}


	public List<String> getSelectTextFontNames() {
		ArrayList<String> names = new ArrayList<String>();
		if (!isWordView() || !hasSelection()) {
			int currentFontIndex = FontManager.getInstance().defaultIndex;
			String fname = FontManager.getInstance().getFontName(currentFontIndex);
			if (fname != null && !fname.isEmpty())
				names.add(fname);
			return names;
		}

		try {
			Word word = (Word) this.controller.getControl().getView();
			long startOffset = word.getHighlight().getStart();
			long endOffset = word.getHighlight().getEnd();
			long offset = startOffset;
			Set<Integer> seenFontIds = new HashSet<Integer>();

			while (offset < endOffset) {
				inspectBlock(offset);
				BaseView view = getTextElement(offset);
				if (view instanceof BaseView) {
					LayoutFrame frame = view.style;
					if (frame != null) {
						int fontId = frame.fontId;
						if (!seenFontIds.contains(fontId)) {
							seenFontIds.add(fontId);
							String fontName = FontManager.getInstance().getFontName(fontId);
							if (fontName != null && !fontName.isEmpty())
								names.add(fontName);
						}
					}
					offset = view.endOffset > offset ? view.endOffset : offset + 1;
				} else {
					offset++;
				}
			}
			if (debugEnabled) {
				names.size();
			}
		} catch (Exception e) {
			e.getMessage();
		}
		return names;
	}


	public float getZoom() {
		return this.pageList.getZoom();
	}


	@Override
	public final boolean canEdit() {
		return true;
	}


	public final void applyNumbering() {
		applyListStyle(2);
	}


	@Override
	public final void onPageRendered(APageListItem page, Bitmap bitmap) {
		if (!RenderConfig.enabled) {
			return;
		}
		if (getControl() != null && getParent() instanceof Word) {
			PrintState state = (PrintState) this.presenter.getState();
			if (state.dirty) {
				state.dirty = false;
				int index = page.getPageIndex();
				LayoutBox pageBox = this.controller.getPageLayout(index);
				if (pageBox == null)
					return;
				Rectangle rect = getCharBounds(index, ((Word) getParent()).getHighlight().getStart(), new Rectangle(),
						false, null);
				int left = rect.x -= pageBox.offsetX;
				int top = rect.y -= pageBox.offsetY;
				APageListView listView = this.pageList;
				if (!listView.isPointVisible(left, top)) {
					listView.scrollToPoint(rect.x, rect.y);
					return;
				}
			}
			post(new Runnable() {
				@Override
				public void run() {
					APageListItem pageItem = page;
					PrintWord printWord = PrintWord.this;
					try {
						BitmapSource presenter = printWord.getControl().getRenderer();
						if (presenter != null) {
							int width = Math.min(printWord.getWidth(), pageItem.getWidth());
							int height = Math.min(printWord.getHeight(), pageItem.getHeight());
							ThemeBitmapSource source = (ThemeBitmapSource) presenter;
							Bitmap bitmap = source.createBitmap(width, height);
							if (bitmap == null)
								return;
							if (printWord.getParent() instanceof Word) {
								((Word) printWord.getParent()).getHighlight().setActive(false);
							}

							if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
								Canvas canvas = new Canvas(bitmap);
								canvas.drawColor(Color.WHITE);
								float zoom = printWord.pageList.getZoom();
								PageLayout layout = printWord.controller.getPageLayout(pageItem.getPageIndex());
								if (layout != null) {
									canvas.save();
									canvas.translate(-layout.offsetX * zoom, -layout.offsetY * zoom);

									int left = pageItem.getLeft();
									int top = pageItem.getTop();
									layout.draw(canvas, -(Math.max(left, 0) - left), -(Math.max(top, 0) - top), zoom);
									canvas.restore();
									canvas.translate(-(Math.max(left, 0) - left), -(Math.max(top, 0) - top));
									printWord.drawPageObjects(canvas, pageItem.getPageIndex(), zoom);
								}
							} else {
								PageLayout layout = printWord.controller.getPageLayout(pageItem.getPageIndex());
								if (layout != null) {
									float scale = Math.min((float) bitmap.getWidth() / width,
											(float) bitmap.getHeight() / height);
									float zoom = printWord.pageList.getZoom() * scale;

									int left = (int) (pageItem.getLeft() * scale);
									int top = (int) (pageItem.getTop() * scale);
									Canvas canvas = new Canvas(bitmap);
									canvas.save();
									canvas.drawColor(Color.WHITE);
									canvas.translate(-layout.offsetX * zoom, -layout.offsetY * zoom);
									layout.draw(canvas, -(Math.max(left, 0) - left), -(Math.max(top, 0) - top), zoom);
									canvas.restore();
									canvas.translate(-(Math.max(left, 0) - left), -(Math.max(top, 0) - top));
									printWord.drawPageObjects(canvas, pageItem.getPageIndex(), zoom);
								}
							}
							if (printWord.getParent() instanceof Word) {
								((Word) printWord.getParent()).getHighlight().setActive(true);
							}
							source.releaseBitmap(bitmap);
						}
					} catch (Exception e) {
					}
				}
			});
		}
	}


	public final boolean hasNoText() {
		ControlHost controller = this.controller;
		if (controller == null)
			return true;
		try {
			Document2 document = controller.word.getDocument();
			if (document == null)
				return true;
			ViewContext ctx = document.findElement(0L);
			boolean sawText = false;
			while (ctx != null) {
				if (ContinuationUtil.isBlankText(ctx.getText())) {
					ViewContext nextBlank = document.findElement(ctx.getEnd());
					if (nextBlank == null || nextBlank == ctx)
						return !sawText;
					ctx = nextBlank;
					continue;
				}
				sawText = true;
				ElementData data = ctx.getElementData();
				if (StyleDecoder.isFlag17Set(data, null))
					return true;
				long start = ctx.getStart();
				long end = ctx.getEnd();
				for (long pos = start; pos < end;) {
					ViewContext before = document.getContextBefore(pos);
					if (before == null)
						break;
					if (StyleDecoder.isFlag17Set(data, before.getElementData()))
						return true;
					long beforeEnd = before.getEnd();
					if (beforeEnd <= pos)
						break;
					pos = beforeEnd;
				}
				ViewContext nextCtx = document.findElement(ctx.getEnd());
				if (nextCtx == ctx)
					return false;
				ctx = nextCtx;
			}
			return false;
		} catch (Throwable t) {
			Set<String> tags = DebugConfig.logTags;
			t.getMessage();
			return true;
		}
	}


	@Override
	public final boolean isConfigReady() {
		presenter.config.getClass();
		return true;
	}


	public final boolean isViewAttached() {
		View view = this.pageList;
		return view != null && view.isAttachedToWindow();
	}


    @Override
    public final boolean onTouchAction(View view, MotionEvent ev, MotionEvent ev2, float distanceX, float distanceY, byte eventType, float value) {
        APageListView list = this.pageList;
        Presenter pres = this.presenter;
        clearDocumentRef();
        ControlHost conn = this.controller;
        Rect endRect = this.clipRect2;
        Rect startRect = this.clipRect;
        Rectangle endBounds = this.cursorRect;
        Rectangle startBounds = this.bounds;
        boolean debugFlag = this.debugEnabled;
        dispatch: {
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
                    if (downX != 0.0F) {
                        float downY = this.pressY;
                        if (downY != 0.0F) {
                            boolean onStart = startRect.contains((int) downX, (int) downY)
                                    || hitsHandle(this.pressX, this.pressY, startBounds, true);
                            boolean onEnd = !onStart && (endRect.contains((int) this.pressX, (int) this.pressY)
                                    || hitsHandle(this.pressX, this.pressY, endBounds, false));
                            if (debugFlag) {
                                startRect.toShortString();
                                endRect.toShortString();
                                list.isSelectionVisible();
                            }
                            if (onStart) {
                                this.downX = startBounds.x - this.pressX;
                                this.downY = RenderConfig.reverseX
                                        ? startBounds.y - this.pressY
                                        : startBounds.y + startBounds.height - this.pressY;
                                this.counter++;
                                this.scrolling = true;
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
                                    this.lastOffset = hl.getStart();
                                    this.lastPage2 = hl.getEnd();
                                    setPageItem(this.lastOffset, true);
                                    setPageItem(this.lastPage2, false);
                                } else {
                                    this.lastOffset = -1L;
                                    this.lastPage2 = -1L;
                                }
                            } else if (onEnd) {
                                this.downX = this.pressX - endBounds.x;
                                this.downY = RenderConfig.reverseY
                                        ? this.pressY - endBounds.y
                                        : this.pressY - (endBounds.y - Math.max(endBounds.height, 0));
                                this.counter++;
                                this.pending = true;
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
                                    this.lastOffset = hl.getStart();
                                    this.lastPage2 = hl.getEnd();
                                    setPageItem(this.lastOffset, true);
                                    setPageItem(this.lastPage2, false);
                                    hl.getEnd();
                                    hl.getStart();
                                } else {
                                    this.lastOffset = -1L;
                                    this.lastPage2 = -1L;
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
                        if (canEdit() && !list.isScrolling() && !this.scrolling && !this.pending
                                && !this.pendingSelection) {
                            APageListView pageListView = this.pageList;
                            if (pageListView != null) {
                                this.pendingSelection = true;
                                pageListView.updateSelectionBounds(null, null, this.offsetX, this.dp12Px, false, false);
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
                    if (ev2.getPointerCount() > 1) {
                        list.setSelectionActive(false);
                        this.pageList.updateSelectionBounds(null, null, this.offsetX, this.dp12Px, false, false);
                        return true;
                    }
                }
                if (!isWordView()) {
                    return true;
                }
                notifyListeners(true);
                if (((Word) conn.getControl().getView()).getHighlight() == null) {
                    return true;
                }
                if (this.scrolling) {
                    float fX = ev2.getX() + this.downX;
                    float fY = ev2.getY() + this.downY;
                    this.maxX = fX;
                    this.maxY = fY;
                    this.startDragMoved = true;
                    APageListItem pageItem = findPageAt(fX, fY);
                    if (pageItem != null) {
                        list.autoScroll(fX, fY, pageItem);
                    }
                    APageListItem anchorItem = this.startItem;
                    if (anchorItem == null) {
                        anchorItem = pageItem;
                    }
                    if ((this.cursorOffset = getOffsetNearPoint(fX, fY, anchorItem)) < 0L) {
                        float edgeY = getEdgeOffset(true);
                        if (edgeY >= 0.0F && edgeY != fY) {
                            long offset = getOffsetNearPoint(fX, edgeY, anchorItem);
                            if (offset >= 0L) {
                                this.cursorOffset = offset;
                            }
                        }
                    }
                    if (pageItem != null && pageItem != anchorItem) {
                        long offset = getOffsetNearPoint(fX, fY, pageItem);
                        if (offset >= 0L) {
                            this.cursorOffset = offset;
                        }
                    }
                    if (this.cursorOffset < 0L) {
                        long start = this.lastOffset;
                        if (start >= 0L) {
                            this.cursorOffset = start;
                        }
                    }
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
                        this.scrolling = false;
                        this.pending = true;
                        this.downX = 0.0F;
                        this.downY = 0.0F;
                        APageListItem current = this.startItem;
                        if (current != null) {
                            this.endItem = current;
                        }
                        this.cursorOffset = end;
                    }
                    if (this.cursorOffset >= 0L
                            && (this.currentPosition = conn.getDocument().getElementAt(this.cursorOffset)) != null) {
                        StyleDecoder.getInstance();
                        ElementData element = this.currentPosition.getElementData();
                        int styleIndex = StyleDecoder.getLinkIndex(element);
                        if (styleIndex >= 0) {
                            if (pres.getLink(styleIndex) == null) {
                                this.currentPosition = null;
                            }
                        } else {
                            this.currentPosition = null;
                        }
                    }
                } else if (this.pending) {
                    this.cursorOffset = ((Word) conn.getControl().getView()).getHighlight().getStart();
                } else {
                    if (canEdit() && !list.isScrolling()) {
                        list.requestLayout();
                        if (!this.pendingSelection) {
                            APageListView pageListView = this.pageList;
                            if (pageListView != null) {
                                this.pendingSelection = true;
                                pageListView.updateSelectionBounds(null, null, this.offsetX, this.dp12Px, false, false);
                            }
                        }
                        if (pres != null) {
                            ((RenderConfig) pres.getAppControl()).handleTouch(view, ev, eventType);
                            return false;
                        }
                        return true;
                    }
                    if (this.cursorOffset == -1L) {
                        if (isSelectionHighlighted()) {
                            if ((this.startItem = findPageAt(ev.getX(), ev.getY())) == null) {
                                this.startItem = findPageAt(ev2.getX(), ev2.getY());
                            }
                        } else {
                            this.startItem = findPageAt(ev.getX(), ev.getY());
                            RenderState state = RenderState.ImageBindListener.INSTANCE;
                            if (-1L != state.pendingPosition) {
                                state.pendingPosition = -1L;
                            }
                            long pending = state.activePosition;
                            if (pending != -1L) {
                                state.activePosition = -1L;
                                state.onActiveChanged(pending, -1L, true);
                            } else {
                                state.onActiveChanged(-1L, -1L, true);
                            }
                            resetSelection();
                            if ((this.cursorOffset = getTextOffsetAt(ev.getX(), ev.getY(), this.startItem)) == -1L) {
                                this.startItem = findPageAt(ev2.getX(), ev2.getY());
                                this.cursorOffset = getTextOffsetAt(ev2.getX(), ev2.getY(), this.startItem);
                            }
                            if (this.cursorOffset >= 0L
                                    && (this.currentPosition = conn.getDocument().getElementAt(this.cursorOffset)) != null) {
                                StyleDecoder.getInstance();
                                ElementData element = this.currentPosition.getElementData();
                                int styleIndex = StyleDecoder.getLinkIndex(element);
                                if (styleIndex >= 0) {
                                    if (pres.getLink(styleIndex) == null) {
                                        this.currentPosition = null;
                                    }
                                } else {
                                    this.currentPosition = null;
                                }
                            }
                        }
                    }
                }
                if (ev2.getPointerCount() > 1) {
                    list.setSelectionActive(false);
                    return true;
                }
                long endOffset;
                boolean crossedPage;
                if (this.scrolling) {
                    endOffset = ((Word) conn.getControl().getView()).getHighlight().getEnd();
                    crossedPage = false;
                } else {
                    float fX = ev2.getX();
                    float fY = ev2.getY();
                    if (this.pending) {
                        fX = ev2.getX() - this.downX;
                        fY = ev2.getY() - this.downY;
                        this.minX = fX;
                        this.minY = fY;
                        this.endDragMoved = true;
                    }
                    APageListItem pageItem = findPageAt(fX, fY);
                    list.autoScroll(fX, fY, pageItem);
                    if (this.pending) {
                        APageListItem anchorItem = this.endItem;
                        if (anchorItem == null) {
                            anchorItem = pageItem;
                        }
                        endOffset = getOffsetNearPoint(fX, fY, anchorItem);
                        if (endOffset < 0L) {
                            float edgeY = getEdgeOffset(false);
                            if (edgeY >= 0.0F && edgeY != fY) {
                                long offset = getOffsetNearPoint(fX, edgeY, anchorItem);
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
                                && (offset = getOffsetNearPoint(fX, fY, pageItem)) >= 0L) {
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
                        if (endOffset < 0L && this.lastPage2 >= 0L) {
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
                            endOffset = this.lastPage2;
                        }
                    } else {
                        endOffset = getTextOffsetAt(fX, fY, pageItem);
                        crossedPage = false;
                    }
                    if (endOffset == -1L) {
                        endOffset = ((Word) conn.getControl().getView()).getHighlight().getEnd();
                    }
                    if (this.pending && endOffset <= ((Word) conn.getControl().getView()).getHighlight().getStart()) {
                        endOffset = findNextWordStart(((Word) conn.getControl().getView()).getHighlight().getStart(),
                                conn.getDocument());
                        if (debugFlag) {
                            ((Word) conn.getControl().getView()).getHighlight().getEnd();
                        }
                    }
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
                    if (!this.pending) {
                        this.endItem = pageItem;
                    }
                }
                if (((Word) conn.getControl().getView()).getHighlight() != null) {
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
                        this.lastOffset = hl.getStart();
                        this.lastPage2 = hl.getEnd();
                        if (this.scrolling) {
                            setPageItem(this.lastOffset, true);
                        }
                        if (this.pending && !crossedPage) {
                            setPageItem(this.lastPage2, false);
                        }
                    }
                    list.requestLayout();
                    if (this.scrolling || this.pending) {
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
                    readOnly = pres.readOnly;
                }
                float tapX = this.pressX;
                if (tapX != -1.0F) {
                    float tapY = this.pressY;
                    if (tapY != -1.0F && !readOnly) {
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
                    applyFontSize((int) value);
                }
            } else if (eventType == 29) {
                if (isReady()) {
                    try {
                        if (value < 0.0F) {
                            if (pres != null) {
                                pres.getAppControl();
                            }
                            return false;
                        }
                        if (RenderState.ImageBindListener.INSTANCE.activePosition >= 0L) {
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
                    if (getSelectionStyle() == 0) {
                        applyListStyle(0);
                    } else {
                        applyBullets();
                    }
                }
            } else if (eventType == 35) {
                if (isReady()) {
                    if (getSelectionStyle() == 1) {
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
                setCursor(-1L, false);
                reset();
            } else if (eventType == 16) {
                undo();
            } else if (eventType == 17) {
                redo();
            } else if (eventType == 15) {
                saveEdit();
            } else if (eventType == 19) {
                if (this.scrolling || this.pending) {
                    if (this.pressX != 0.0F && this.pressY != 0.0F && isWordView()
                            && conn.getControl().getView() instanceof Word) {
                        Selection hl = ((Word) conn.getControl().getView()).getHighlight();
                        if (hl != null) {
                            if (this.pending) {
                                boolean moved = this.endDragMoved;
                                float basePos = moved ? this.minX : this.pressX;
                                float baseY = moved ? this.minY : this.pressY;
                                APageListItem pageItem = findPageAt(basePos, baseY);
                                APageListItem anchorItem = this.endItem;
                                if (anchorItem == null) {
                                    anchorItem = pageItem;
                                }
                                long offset = getOffsetNearPoint(basePos, baseY, anchorItem);
                                if (pageItem != null && anchorItem != null && pageItem != anchorItem) {
                                    long itemOffset = getOffsetNearPoint(basePos, baseY, pageItem);
                                    if (itemOffset >= 0L) {
                                        offset = Math.max(itemOffset, hl.getStart() + 1L);
                                    }
                                }
                                if (offset < 0L) {
                                    offset = this.lastPage2;
                                }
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
                                    this.lastPage2 = offset;
                                    list.requestLayout();
                                }
                            } else if (this.scrolling) {
                                boolean moved = this.startDragMoved;
                                float basePos = moved ? this.maxX : this.pressX;
                                float baseY = moved ? this.maxY : this.pressY;
                                APageListItem pageItem = findPageAt(basePos, baseY);
                                APageListItem anchorItem = this.startItem;
                                if (anchorItem == null) {
                                    anchorItem = pageItem;
                                }
                                long offset = getOffsetNearPoint(basePos, baseY, anchorItem);
                                if (pageItem != null && anchorItem != null && pageItem != anchorItem) {
                                    long itemOffset = getOffsetNearPoint(basePos, baseY, pageItem);
                                    if (itemOffset >= 0L) {
                                        offset = Math.min(itemOffset, hl.getEnd() - 1L);
                                    }
                                }
                                if (offset < 0L) {
                                    offset = this.lastOffset;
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
                                    this.lastOffset = offset;
                                    setPageItem(offset, true);
                                    list.requestLayout();
                                }
                            }
                        }
                    }
                    // ViewActionRunnable kind 18's step, inline while that mixed class is excluded
                    list.post(() -> setFocusLocation(false));
                }
            } else {
                Handler h = this.handler;
                if (eventType == 3 && ev != null && ev.getAction() == 1 && !list.isScrolling()) {
                    PageListConfig config = list.config;
                    if (config != null ? !config.locked : true) {
                        long now = System.currentTimeMillis();
                        long lastDoubleTap = this.lastEditTime;
                        // a tap right after a double tap is ignored
                        if (lastDoubleTap > 0L && now - lastDoubleTap < 300L) {
                            h.removeMessages(1019);
                            return true;
                        }
                        h.removeMessages(1019);
                        // single tap is handled delayed so that a double tap can cancel it
                        h.sendMessageDelayed(h.obtainMessage(1019, new float[]{ev.getX(), ev.getY()}), 150L);
                        break dispatch;
                    }
                }
                if (eventType == 8) {
                    h.hasMessages(1019);
                    h.removeMessages(1019);
                    this.lastEditTime = System.currentTimeMillis();
                    if (RenderConfig.useHandler) {
                        selectAtPoint((int) this.pressX, (int) this.pressY);
                    } else {
                        if (list == null) {
                            return true;
                        }
                        if (list.isZoomLocked()) {
                            pres.getAppControl();
                            if (pres == null ? true : !pres.readOnly) {
                                isPointInside(this.pressX, this.pressY);
                            }
                            return true;
                        }
                        float fitZoom = list.isHorizontal() ? list.getFitZoom(0) : list.getFitZoom(1);
                        list.zoomTo(app.layout.ConstantSupplier2.resolveSpacing(list.getZoom(), fitZoom), (int) this.pressX,
                                (int) this.pressY);
                    }
                } else if (ev != null && ev.getAction() == 1) {
                    int current = this.counter;
                    h.postDelayed(new PageScroller(current, 2, this), h.hasMessages(1019) ? 160L : 0L);
                }
            }
        }
        if (pres != null) {
            ((RenderConfig) pres.getAppControl()).handleTouch(view, ev, eventType);
            return false;
        }
        return true;
    }


    public final boolean isSelectionHighlighted() {
        if (!exactMode) return false;
        if (anchorStartTime < 0 || anchorEndTime <= anchorStartTime) return false;
        if (!isWordView()) return false;

        ControlHost control = controller;
        if (control != null && control.getControl() != null) {
            Selection selection = ((Word) control.getControl().getView()).getHighlight();
            if (selection == null) return false;
            long startOff = selection.getStart();
            long endOff = selection.getEnd();
            return startOff == anchorStartTime && endOff == anchorEndTime;
        }
        return false;
    }


    @Override
    public final void detachDocument() {
        Presenter presenter = this.presenter;
        if (presenter != null) {
            RenderConfig config = presenter.config;
        }
    }


    /**
     * Tests whether a touch point lands on a selection handle drawn at rect. A rect at y <= 0 is
     * never hit. Unless the handle is inverted in RenderConfig, the anchor moves down by the rect
     * height for a start handle and up by it for an end handle. The hit box then reaches a full
     * dp30Px toward the handle's outer side and half of it toward the inner side.
     */
    public final boolean hitsHandle(float x, float y, Rectangle rect, boolean isStart) {
        if (rect == null) return false;

        int rectY = rect.y;
        if (rectY <= 0) {
            return false;
        }

        int rectX = rect.x;

        if (isStart) {
            if (!RenderConfig.startHandleInverted) {
                rectY += Math.max(rect.height, 0);
            }
        } else {
            if (!RenderConfig.endHandleInverted) {
                rectY -= Math.max(rect.height, 0);
            }
        }

        int size = dp30Px;

        if (isStart) {
            return x >= rectX - size
                    && x <= rectX + (size / 2)
                    && y >= rectY - size
                    && y <= rectY + (size / 2);
        } else {
            return x >= rectX - (size / 2)
                    && x <= rectX + size
                    && y >= rectY - (size / 2)
                    && y <= rectY + size;
        }
    }


    @Override
    public final boolean isScrollable() {
        presenter.config.getClass();
        return true;
    }


    @Override
    public final void requestRepaint() {
        presenter.dispatch(20, null);
    }


    public final boolean isReady() {
        return !BuildFlags.viewerMode && this.isWordView();
    }


    @Override
    public final Rect getPageRect(int pageIndex) {
        ControlHost control = this.controller;
        LayoutBox layout = control.getPageLayout(pageIndex);
        if (layout != null) {
            this.pageBounds.set(0, 0, layout.width, layout.height);
        } else {
            try {
                ElementData settings = control.word.getDocument()
                        .findSegment(0L)
                        .getElementData();
                StyleDecoder.INSTANCE.getClass();
                float widthTwips = StyleDecoder.getPageWidth(settings);
                float scale = BuildFlags.pageScale;
                int width = (int) (widthTwips * scale);
                float heightTwips = StyleDecoder.getPageHeight(settings);
                int height = (int) (heightTwips * scale);
                this.pageBounds.set(0, 0, width, height);
            } catch (Exception e) {
                e.printStackTrace();
                this.pageBounds.setEmpty();
            }
        }

        return pageBounds;
    }


    public final void inspectBlock(long docPosition) {
        ControlHost control = this.controller;
        if (control != null) {
            try {
                Word word = control.word;
                if (word.getDocument() != null) {
                    Document2 doc = word.getDocument();
                    if (doc instanceof ModelDocument) {
                        boolean isElement = ((ModelDocument) doc).getElement(docPosition) instanceof ModelElement;
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }


    @Override
    public final boolean isTouchEnabled() {
        presenter.config.getClass();
        return false;
    }


    /**
     * Check if page is visible
     */
    public final boolean isPageVisible(int pageIndex) {
        APageListView pageList = this.pageList;
        if (pageList == null) return false;

        int width = pageList.getWidth();
        int height = pageList.getHeight();
        if (width <= 0 || height <= 0) return false;

        int childCount = pageList.getChildCount();
        if (childCount <= 0) return false;

        Rect viewport = new Rect(0, 0, width, height);
        Rect itemBounds = new Rect();

        for (int i = 0; i < childCount; i++) {
            android.view.View child = pageList.getChildAt(i);
            if (child instanceof APageListItem) {
                APageListItem item = (APageListItem) child;
                if (child.getVisibility() != android.view.View.VISIBLE) continue;

                if (item.getPageIndex() == pageIndex) {
                    try {
                        item.getHitRect(itemBounds);
                        return Rect.intersects(viewport, itemBounds);
                    } catch (Throwable t) {
                        return false;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Check if rect is in view
     */
    public final boolean isRectInView(Rectangle rect) {
        if (this.pageList == null) return false;

        int viewWidth = this.pageList.getWidth();
        int viewHeight = this.pageList.getHeight();

        if (viewWidth <= 0 || viewHeight <= 0) return false;

        int x = rect.x;
        int y = rect.y;
        return x >= 0 && x <= viewWidth && y >= 0 && y <= viewHeight;
    }


    public final boolean isImageElement(long docPosition) {
        if (docPosition < 0 || controller == null) return false;

        try {
            Document2 document = controller.word.getDocument();
            if (document == null) return false;

            ViewContext blockView = document.findElement(docPosition);
            if (blockView instanceof ContainerNode) {
                return hasOnlyBlankText((ContainerNode) blockView);
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }


    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        if (this.pageList != null) {
            this.pageList.setBackgroundColor(color);
        }
    }


    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        super.setBackgroundDrawable(drawable);
        if (this.pageList != null) {
            this.pageList.setBackgroundDrawable(drawable);
        }
    }


    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (this.pageList != null) {
            this.pageList.setBackgroundResource(resId);
        }
    }


    @Override
    public void setDrawPictrue(boolean drawPicture) {
        ImageRenderer.INSTANCE.setReentryFlag(drawPicture);
    }


    /**
     * Set fit size
     */
    public void setFitSize(int fitSize) {
        this.pageList.setFitSize(fitSize);
    }


    public void setFocusLocation(boolean focused) {
        this.updateHighlight(focused, false);
    }


    @Override
    public void setLoadDataListener(DataListener listener) {
        this.controller.callback = listener;
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        this.onPageRendered(this.pageList.getCurrentPageView(), null);
    }


    /**
     * Animate scroll to position with zoom
     */
    public final void animateScrollTo(float fromZoom, float toZoom, int targetX, int targetY) {
        APageListView pageList = this.pageList;
        if (pageList == null) return;

        boolean targetFromCaret = false;
        if (fromZoom <= 0) {
            fromZoom = pageList.getZoom();
        }

        RenderState state = RenderState.Holder.INSTANCE;
        long cursorPos = state.activePosition;
        if (cursorPos < 0) {
            cursorPos = lastRenderTime;
        }

        if (debugEnabled) {
            pageList.getHeight();
            pageList.getWidth();
        }

        ControlHost control = controller;
        if (cursorPos >= 0 && control != null) {
            int pageIndex = findPageIndex(cursorPos);

            if (pageIndex >= 0) {
                LayoutBox layout = control.getPageLayout(pageIndex);
                android.view.View pageView = pageList.getPageItem(pageIndex);

                if (layout != null && pageView != null) {
                    Rectangle rect = null;

                    rect = getCharBounds(pageIndex, cursorPos, new Rectangle(), false, null);
                    if (rect != null && rect.height <= 0) {
                        Rectangle endRect = getCharBounds(pageIndex, cursorPos, new Rectangle(), true, null);
                        if (endRect != null && endRect.height > 0) {
                            rect = endRect;
                        }
                    }

                    if (rect != null) {
                        int scrollX = (int) (rect.x - layout.offsetX);
                        int scrollY = (int) (rect.y - layout.offsetY);

                        if (scrollX < 0) scrollX = 0;
                        if (scrollY < 0) scrollY = 0;

                        float zoom = Math.max(pageList.getZoom(), 0.0001f);
                        targetX = pageView.getLeft() + (int) (scrollX * zoom);
                        targetY = pageView.getTop() + (int) (scrollY * zoom);
                        targetFromCaret = true;
                    }
                }
            }
        }

        // A pending lastScrollY value overrides the computed vertical target and is used once, then
        // reset to Integer.MIN_VALUE, the marker for "none pending".
        if (lastScrollY != Integer.MIN_VALUE) {
            targetY = lastScrollY;
            lastScrollY = Integer.MIN_VALUE;
            targetFromCaret = true;
        }

        // Zoom changes under 0.001 are treated as no change: zoom and position are applied at once
        // with no animation, and the view scrolls to the cursor item only when the target did not
        // already come from the caret or from lastScrollY.
        if (Math.abs(toZoom - fromZoom) < 0.001f) {
            pageList.applyZoom(true, targetX, toZoom, targetY);

            long focusPos = state.activePosition;
            if (focusPos < 0) {
                focusPos = lastRenderTime;
            }
            if (focusPos >= 0) {
                int pageIndex = findPageIndex(focusPos);
                if (pageIndex >= 0) {
                    APageListItem item = pageList.getPageItem(pageIndex);
                    if (item != null && !targetFromCaret) {
                        scrollToItemAt(item, focusPos);
                    }
                }
            }
        } else {
            this.pageList.resetHighlight(null, null, 0, 0, false, false);

            if (isWordView()) {
                Selection selection = ((Word) control.getControl().getView())
                        .getHighlight();
                if (selection != null) {
                    selection.hide();
                }
            }

            if (this.animator != null) {
                this.animator.cancel();
                this.animator = null;
            }

            if (pageList.getLayerType() != LAYER_TYPE_HARDWARE) {
                this.savedLayerType = pageList.getLayerType();
                pageList.setLayerType(LAYER_TYPE_HARDWARE, null);
                autoScroll = true;
            } else {
                autoScroll = false;
            }

            this.animationStartZoom = -1f;

            ValueAnimator animator = ValueAnimator.ofFloat(fromZoom, toZoom);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(this.imeAdjusting ? 280L : 180L);

            final int finalTargetX = targetX;
            final int finalTargetY = targetY;

            animator.addUpdateListener(new ZoomAnimationListener(this, finalTargetX, finalTargetY));

            final boolean keepTarget = targetFromCaret;
            animator.addListener(new AnimatorListenerAdapter() {
                public boolean cancelled = false;

                @Override
                public void onAnimationEnd(Animator animation) {
                    PrintWord view = PrintWord.this;
                    APageListView pageList = view.pageList;
                    if (pageList == null) return;

                    if (view.autoScroll) {
                        pageList.setLayerType(view.savedLayerType, null);
                        view.autoScroll = false;
                    }
                    view.animator = null;

                    if (this.cancelled) return;

                    if (view.isViewAttached()) {
                        ScrollToCursorTask task = new ScrollToCursorTask(view, true, keepTarget);
                        view.pageList.post(task);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    this.cancelled = true;

                    PrintWord view = PrintWord.this;
                    APageListView pageList = view.pageList;
                    if (pageList == null) return;

                    if (view.autoScroll) {
                        pageList.setLayerType(view.savedLayerType, null);
                        view.autoScroll = false;
                    }
                    view.animator = null;

                    if (view.isViewAttached()) {
                        ScrollToCursorTask task = new ScrollToCursorTask(view, false, false);
                        view.pageList.post(task);
                    }
                }
            });

            this.animator = animator;
            animator.start();
        }
    }


    public final void clearDocumentRef() {
        Presenter presenter = this.presenter;
        if (presenter != null) {
            RenderConfig config = presenter.config;
            if (config != null) {
                config.getClass();
            }
        }
    }


    /**
     * Apply font color to selection
     */
    public final void applyFontColor(int color) {
        long[] range = getCurrentSelectionRange();
        if (range == null) return;

        long startOff = range[0];
        long endOff = range[1];

        applyStyleProperty(StyleKey.FONT_COLOR, color);
    }


    /**
     * Checks whether the point hits a visible floating object on the page
     */
    public final boolean hitsObjectAt(float pageX, float pageY, APageListItem item) {
        if (item == null || controller == null) return false;

        APageListView pageList = this.pageList;
        if (pageList == null) return false;

        int pageIndex = item.getPageIndex();
        PageLayout layout = controller.getPageLayout(pageIndex);
        if (layout == null) return false;

        float zoom = pageList.getZoom();
        if (zoom <= 0) return false;

        int localX = (int) ((pageX - item.getLeft()) / zoom);
        int localY = (int) ((pageY - item.getTop()) / zoom);

        int layoutX = layout.offsetX + localX;
        int layoutY = layout.offsetY + localY;

        CopyOnWriteArrayList<BaseView> objects = layout.children;
        if (objects == null || objects.isEmpty()) return false;

        int localHitX = layoutX - layout.offsetX;
        int localHitY = layoutY - layout.offsetY;

        try {
            for (BaseView child : layout.children) {
                HashSet<BaseView> hidden = layout.hiddenChildren;
                if (hidden != null && hidden.contains(child)) continue;

                boolean consumesTap = false;
                Rectangle bounds = null;

                if (child instanceof ObjectView) {
                    ObjectView ov = (ObjectView) child;
                    consumesTap = ov.isHidden();
                    BoundsProvider bp = ov.element;
                    if (bp != null) {
                        bounds = bp.getBounds();
                    }
                } else if (child instanceof BlockView) {
                    BlockView bv = (BlockView) child;
                    consumesTap = bv.isHidden();
                    BoundsProvider bp = bv.item;
                    if (bp != null) {
                        bounds = bp.getBounds();
                    }
                } else {
                    continue;
                }

                if (consumesTap) continue;

                if (bounds == null || bounds.width <= 0 || bounds.height <= 0) continue;

                int bx = bounds.x;
                if (localHitX < bx || localHitX >= bx + bounds.width) continue;

                int by = bounds.y;
                if (localHitY < by || localHitY >= by + bounds.height) continue;

                if (child instanceof ObjectView) {
                    float relX = (float) (localHitX - bx) / bounds.width;
                    float relY = (float) (localHitY - by) / bounds.height;
                    if (((ObjectView) child).isTransparentAt(relX, relY)) {
                        continue;
                    }
                }

                return true;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return false;
    }


    /**
     * Apply font name to selection
     */
    public final void applyFontName(int fontId) {
        long[] range = getCurrentSelectionRange();
        if (range == null) return;

        long startOff = range[0];
        long endOff = range[1];

        applyStyleProperty(StyleKey.FONT_NAME, fontId);
    }


    /**
     * Check if element is special type
     */
    public final boolean isSpecialElement(long docPosition) {
        if (docPosition < 0 || controller == null) return false;

        try {
            Document2 document = controller.word.getDocument();
            if (document == null) return false;

            ViewContext blockView = document.getLeaf(docPosition);
            if (blockView == null) return false;

            ElementData data = blockView.getElementData();
            if (data == null) return false;

            StyleDecoder.INSTANCE.getClass();
            return StyleDecoder.hasAttribute(data, (short) 13);
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Apply style property to selection
     */
    public final void applyStyleProperty(StyleKey key, Integer intValue) {
        try {
            if (debugEnabled) {
                Objects.toString(key);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Apply highlight color to selection
     */
    public final void applyHighlight(int highlightColor) {
        long[] range = getCurrentSelectionRange();
        if (range == null) return;

        long startOff = range[0];
        long endOff = range[1];

        applyStyleProperty(StyleKey.HIGHLIGHT, highlightColor);
    }


    /**
     * Check if point is currently in selection
     */
    public final boolean isPointInSelection(float x, float y) {
        if (x == -1 || y == -1 || pageList == null || controller == null) return false;

        if (!isWordView() || controller.getControl() == null) return false;

        android.view.View view = controller.getControl().getView();
        if (!(view instanceof Word)) return false;

        Selection selection = ((Word) view).getHighlight();
        if (selection == null || !selection.isActive()) return false;

        long startVal = selection.getStart();
        long endVal = selection.getEnd();

        long selStart = endVal < startVal ? endVal : startVal;
        long selEnd = endVal < startVal ? startVal : endVal;

        if (selEnd <= selStart) return false;

        APageListItem item = findPageAt(x, y);
        if (item == null) return false;

        int pageIndex = item.getPageIndex();
        PageLayout layout = controller.getPageLayout(pageIndex);
        if (layout == null) return false;

        float zoom = pageList.getZoom();
        if (zoom <= 0) zoom = 0.0001f;

        int itemLeft = item.getLeft();
        int originX = pageList.getPendingScrollX() + itemLeft;
        int itemTop = item.getTop();
        int originY = pageList.getPendingScrollY() + itemTop;

        int pointX = (int) ((x - originX) / zoom) + layout.offsetX;
        int pointY = (int) ((y - originY) / zoom) + layout.offsetY;

        long offset;
        try {
            offset = layout.hitTest(pointX, pointY);
        } catch (Exception e) {
            offset = hitTest(x, y, item, true);
        }

        if (debugEnabled) {
            item.getPageIndex();
        }

        return offset >= selStart && offset <= selEnd;
    }


    /**
     * Width left on the line of the section at the given position after the margins,
     * the given indent and a trailing gap of one and a half lines; capped at 7488 twips.
     */
    public final int computeAvailableWidth(Document2 docImpl, long docPosition, int marginInt) {
        try {
            ViewContext block = docImpl.findSegment(docPosition);
            if (block == null || block.getElementData() == null) return 7488;

            StyleDecoder decoder = StyleDecoder.INSTANCE;
            ElementData attributes = block.getElementData();
            decoder.getClass();
            int pageWidth = StyleDecoder.getPageWidth(attributes);
            int leftMargin = StyleDecoder.getLeftMargin(block.getElementData());
            int rightMargin = StyleDecoder.getRightMargin(block.getElementData());

            int contentWidth = Math.max(0, pageWidth - leftMargin - rightMargin);
            float fontSize = measureSpan(Math.max(0L, docPosition));
            if (fontSize <= 0) fontSize = 12f;

            // points to twips (x20), times line offsetX
            int lineHeightTwips = Math.round(fontSize * 20.0F * 1.5F);
            int trailing = Math.max(30, lineHeightTwips);

            int result = Math.max(0, contentWidth - marginInt - trailing);
            result = Math.min(result, 7488);

            return result;
        } catch (Throwable e) {
        }

        return 7488;
    }


    /**
     * Returns true if the hosting control is rendering a {@link Word} view.
     */
    public final boolean isWordView() {
        if (controller == null) return false;
        ControlContext control = controller.getControl();
        return control != null && control.getView() instanceof Word;
    }


    public PrintWord(Context context, Presenter printer, ControlHost document) {
        super(context);
        // ActivityRunnable3's PrintWord step is ImeSettleTask kind 1's
        this.idleRunnable = new ImeSettleTask(this, 1);
        this.measuring = false;
        this.measureTime = 0L;
        this.cancelled = false;
        this.lastMeasuredWidth = 0;
        this.lastMeasuredHeight = 0;
        this.measuring = false;
        // the auto-scroll flag ends, the handles and caret follow (DeferredTask2's default kind)
        dispatchTask = new app.callbacks3.DeferredTask2(this, 5);
        this.lastTapTime = 0L;
        this.lastScrollTime = 0L;
        this.pressStartOffset = -1L;
        this.pressEndOffset = -1L;
        this.editSequence = new AtomicLong(0L);
        System.currentTimeMillis();
        this.lastEditTime = 0L;
        this.inFlight = false;
        this.editQueued = false;
        this.highlightKeyTime = -1L;
        this.currentText = null;
        this.pendingCursor = -1L;
        this.lastRevealOffset = -1L;
        this.revealRetries = 0;
        this.revealRequestTime = 0L;
        this.revealTarget = -1L;
        this.pendingStart = -1L;
        this.pendingEnd = -1L;
        this.revealing = false;
        // Reveals the anchor position unless the page list is measuring scrolling or zooming.
        this.revealTask = new Runnable() {
            @Override
            public final void run() {
                APageListView pageList = PrintWord.this.pageList;
                // While the list scrolls or zooms, the reveal is skipped and revealRequestTime is reset to
                // 0, so a caller must post the revealTask again once movement stops.
                if (pageList != null && (pageList.isScrolling() || PrintWord.this.pageList.isZooming())) {
                    Set<String> tags = DebugConfig.enabledTags;
                    PrintWord.this.revealRequestTime = 0L;
                    return;
                }
                long live = RenderState.Holder.INSTANCE.activePosition;
                if (live >= 0L && live != PrintWord.this.revealTarget) {
                    Set<String> tags = DebugConfig.enabledTags;
                    PrintWord.this.revealTarget = live;
                }
                // revealing stays true only for the duration of revealCursor, and the finally
                // block clears it even if revealCursor throws, so the flag never stays set.
                PrintWord.this.revealing = true;
                try {
                    PrintWord.this.revealCursor(PrintWord.this.revealTarget, false);
                } finally {
                    PrintWord.this.revealing = false;
                }
            }
        };
        this.settleOffset = -1L;
        this.settleRetries = 0;
        this.settleTarget = -1L;
        this.settleAttempt = 0;
        // Reveals the requested position, preferring the live position when one is available.
        this.settleTask = new Runnable() {
            @Override
            public final void run() {
                if (PrintWord.this.pageList == null) {
                    return;
                }
                long requested = PrintWord.this.settleTarget;
                long live = RenderState.Holder.INSTANCE.activePosition;
                // Falls back to settleTarget when no live position exists (negative) or it already
                // matches, so a stale request is replaced by the live position only when one is
                // known.
                if (live < 0L || live == requested) live = requested;
                if (DebugConfig.verbose) {
                    int index = PrintWord.this.settleAttempt;
                    if (live != requested) {
                        new StringBuilder(" \u2192 STALE, use live ").append(live);
                    }
                    PrintWord.this.pageList.isLayoutRequested();
                }
                PrintWord.this.revealCursor(live, false);
            }
        };
        this.highlightKeyTime = 0L;
        this.lastDrawStart = -1L;
        this.lastDrawEnd = -1L;
        // Integer.MIN_VALUE marks lastDrawPage as unset, since any real x coordinate, including
        // negative ones, must stay distinguishable from it.
        this.lastDrawPage = Integer.MIN_VALUE;
        this.pageFlags = new boolean[5];
        this.beforeEditListeners = new CopyOnWriteArrayList();
        this.afterEditListeners = new CopyOnWriteArrayList();
        this.maxPage = -1;
        this.focusRetries = -1;
        this.pageBounds = new Rect();
        this.density = 0.0f;
        this.inFlight = false;
        this.presenter = printer;
        this.controller = document;
        this.pageList = new APageListView(context, this);
        addView(this.pageList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.pageList.setDoubleTapMaxZoom(3.3f);
        this.offsetX = this.getResources().getDimensionPixelSize(pdf.reader.pdfviewer.pdfeditor.R.dimen.dp_24);
        this.dp30Px = this.getResources().getDimensionPixelSize(pdf.reader.pdfviewer.pdfeditor.R.dimen.dp_30);
        this.dp12Px = this.getResources().getDimensionPixelSize(pdf.reader.pdfviewer.pdfeditor.R.dimen.dp_12);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setTypeface(Typeface.SANS_SERIF);
        this.paint.setTextSize(24.0f);
    }

    // Members the page view's own callers (PageHandler, the render tasks, the pieces above) call.
    /** Set while a pinch zoom runs; taps are not handled then. */
    public boolean zooming;
    /** Set while a redraw of the pages is posted and not yet run. */
    public boolean redrawPending;
    public boolean cancelled2;
    public long idleCount;
    /** The selection range the handles were last placed for. */
    public long lastSelectionStart = -1L;
    public long lastSelectionEnd = -1L;
    /** The zoom animation while it runs; the handles are not refreshed then. */
    public ValueAnimator zoomAnimator;

    /** Hides the selection handles: the selection is empty. */
    public final void hideSelectionHandles() {
        APageListView list = this.pageList;
        if (list != null) {
            list.updateSelectionBounds(null, null, this.offsetX, this.dp12Px, false, false);
        }
    }

    /** Records an edit for undo (none for null) and lays the pages out again. */
    public final void applyStyle(WordSaveBean op) {
        if (op != null) {
            beforeEditListeners.add(op);
        }
        refreshLayout();
    }

    public final boolean hasSelection() {
        Presenter p = this.presenter;
        return p != null && p.word != null && p.word.getHighlight() != null && p.word.getHighlight().hasSelection();
    }


    /** The text view holding the offset, on the page that holds it. */
    public final BaseView findViewAt(long offset) {
        ControlHost host = this.controller;
        return host == null ? null : findViewAt(host.getPage(findPageIndex(offset)), offset);
    }

    public static String debugText(String text) {
        return text == null ? "null" : text.replace('\n', '\u23ce');
    }

    /** A field the caret steps over: one with no visible text. */
    public final boolean isSkippableField(BaseView field) {
        return isBlankLine(field.getText());
    }

    /** After the keyboard opened: brings the caret's page item into view again. */
    public final void adjustForIme(APageListItem item, int pageX, float scale) {
        relayoutRequested = false;
        if (item != null && cursorOffset >= 0L) {
            scrollToItemAt(item, cursorOffset);
        }
    }

    /** The largest left indent the paragraph at pos can take: its section's text width less the hanging indent. */
    public final int computeMaxHeight(Document2 document, long pos, int hanging) {
        ViewContext section = document.findSegment(pos);
        if (section == null) {
            return Math.max(0, 11906 - 3600 - hanging);
        }
        ElementData data = section.getElementData();
        return Math.max(0, StyleDecoder.getCanvasHeight(data) - StyleDecoder.getHeightA(data) - StyleDecoder.getHeightB(data) - hanging);
    }

    /** Sets the font size (points) of the selected text. */
    public final void applyFontSize(int size) {
        long[] range = getCurrentSelectionRange();
        ControlHost host = this.controller;
        if (range == null || host == null || size <= 0) {
            return;
        }
        Document2 doc = host.getDocument();
        for (long p = range[0]; p < range[1]; ) {
            ViewContext element = doc.findElement(p);
            if (element == null) {
                break;
            }
            StyleDecoder.setTextSize(element.getElementData(), size);
            p = Math.max(element.getEnd(), p + 1);
        }
        renderRange(range[0], range[1]);
    }

    public final void setSelectionStyle(int listType) {
        applyListStyle(listType);
    }

    public final void applyBullets() {
        applyDefaultListStyle();
    }

    public final void reset() {
        resetSelection();
    }

    /** Puts the caret at the text under the point of the current page item. */
    public final void selectAtPoint(int x, int y) {
        APageListView list = this.pageList;
        APageListItem item = list == null ? null : list.getItemAt(x, y);
        long offset = item == null ? -1L : getTextOffsetAt(x, y, item);
        if (offset >= 0L) {
            setCursor(offset, true);
        }
    }

    /** Draws the floating objects (pictures, shapes) of a page over its text. */
    public final void drawPageObjects(Canvas canvas, int pageIndex, float zoom) {
        ControlHost host = this.controller;
        PageLayout page = host == null ? null : host.getPage(pageIndex);
        if (page == null) {
            return;
        }
        for (BaseView child : page.children) {
            if (!page.hiddenChildren.contains(child)) {
                child.draw(canvas, 0, 0, zoom);
            }
        }
    }

    /** CommonUtils.adjustToLastIndex's step, inline while that mixed Kotlin class is excluded: an offset at the last character of an element followed by an empty element moves onto that element. */
    static long adjustToLastIndex(long position, Document2 document) {
        if (document == null) {
            return position;
        }
        try {
            ViewContext span = document.findElement(position);
            if (span == null || position != span.getEnd() - 1L) {
                return position;
            }
            ViewContext next = document.findElement(span.getEnd());
            if (next != null && next != span && next.getStart() == span.getEnd() && next.getEnd() == next.getStart()) {
                return span.getEnd();
            }
        } catch (Throwable ignored) {
        }
        return position;
    }
}
