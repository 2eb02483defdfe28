package com.google.android.spw.wp.control;

import app.layout.BaseView;
import app.layout.ControlHost;
import app.callbacks3.ActivityActionRunnable;
import app.callbacks3.ActivityRunnable3;
import app.callbacks3.DeferredTask2;
import app.print.render.Presenter;
import app.style.ViewContext;
import app.tasks.RenderState;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.widget.FrameLayout;
import com.google.android.spw.system.ControlContext;
import com.google.android.spw.system.beans.pagelist.APageListItem;
import com.google.android.spw.system.beans.pagelist.APageListView;
import debug.DebugConfig;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import pages.PageCallbacks;

/**
 * View that hosts an APageListView for a word document and tracks caret, highlight and anchor
 * state; volatile fields are read from runnables posted outside the constructing call.
 */
public class PrintWord extends FrameLayout implements PageCallbacks {

    public BaseView controller2;
    public APageListItem currentPageItem;
    public ViewContext currentPosition;
    public final boolean debugEnabled = DebugConfig.isEnabled();
    public final Runnable refreshTask = new ActivityActionRunnable(this, 4);
    public int renderCount = 0;
    public final Runnable idleRunnable;
    public volatile boolean busy;
    public volatile long busySince;
    public volatile boolean cancelled;
    public volatile int pendingCount;
    public volatile int completedCount;
    public boolean measuring;
    public final Runnable postTask;
    public long frameTime;
    public long elapsedTime;
    public long firstPage;
    public long lastSeenPage;
    public final AtomicLong requestCounter;
    public long idleCount;
    public volatile boolean inFlight;
    public volatile boolean animating;
    public long anchorPage;
    public String currentText;
    public volatile long lastHighlightOffset;
    public long lastCursorOffset;
    public int actionCount;
    public long idleStart;
    public long anchorPosition;
    public volatile long caretRetreatOffset;
    public volatile long highlightEnd;
    public boolean inRefresh;
    public final Runnable listener;
    public long anchorTime;
    public int retryCount;
    public long actionTime;
    public int liveIndex;
    public final Runnable callback;
    public long highlightKeyTime;
    public long lastActionTime;
    public long pendingOffset;
    public int anchorX;
    public final boolean[] pageFlags;
    public final CopyOnWriteArrayList beforeEditListeners;
    public final CopyOnWriteArrayList afterEditListeners;
    public int maxPage;
    public int lastPageIndex;
    public final Rect visibleRect;
    public float density;
    public volatile boolean layoutDirty;
    public Presenter presenter;
    public ControlHost controller;
    public APageListView pageList;
    public int offsetX;
    public int dp30Px;
    public int dp12Px;
    public Paint highlightPaint;

    /**
     * Returns true if the hosting control is rendering a {@link Word} view.
     */
    public final boolean isWordView() {
        // A host that is absent counts as not a Word view rather than failing.
        if (controller == null) return false;
        ControlContext control = controller.getControl();
        return control != null && control.getView() instanceof Word;
    }

    public PrintWord(Context context, Presenter printer, ControlHost document) {
        super(context);
        this.idleRunnable = new ActivityRunnable3(this, 4);
        this.busy = false;
        this.busySince = 0L;
        this.cancelled = false;
        this.pendingCount = 0;
        this.completedCount = 0;
        this.measuring = false;
        this.postTask = new DeferredTask2(this, 5);
        this.frameTime = 0L;
        this.elapsedTime = 0L;
        // Position and page fields use -1 to mean "none yet", so any real value (0 or more)
        // differs from the initial state.
        this.firstPage = -1L;
        this.lastSeenPage = -1L;
        this.requestCounter = new AtomicLong(0L);
        System.currentTimeMillis();
        this.idleCount = 0L;
        this.inFlight = false;
        this.animating = false;
        this.anchorPage = -1L;
        this.currentText = null;
        this.lastHighlightOffset = -1L;
        this.lastCursorOffset = -1L;
        this.actionCount = 0;
        this.idleStart = 0L;
        this.anchorPosition = -1L;
        this.caretRetreatOffset = -1L;
        this.highlightEnd = -1L;
        this.inRefresh = false;
        // Reveals the anchor position unless the page list is busy scrolling or zooming.
        this.listener = new Runnable() {
            @Override
            public final void run() {
                APageListView pageList = PrintWord.this.pageList;
                // While the list scrolls or zooms, the reveal is skipped and idleStart is reset to
                // 0, so a caller must post the listener again once movement stops.
                if (pageList != null && (pageList.isScrolling() || PrintWord.this.pageList.isZooming())) {
                    Set<String> tags = DebugConfig.enabledTags;
                    PrintWord.this.idleStart = 0L;
                    return;
                }
                long live = RenderState.Tracker.instance.livePosition;
                // A negative live position means none is known; the stored anchor is then kept as
                // is.
                if (live >= 0L && live != PrintWord.this.anchorPosition) {
                    Set<String> tags = DebugConfig.enabledTags;
                    PrintWord.this.anchorPosition = live;
                }
                // inRefresh stays true only for the duration of revealCursor, and the finally
                // block clears it even if revealCursor throws, so the flag never stays set.
                PrintWord.this.inRefresh = true;
                try {
                    PrintWord.this.revealCursor(PrintWord.this.anchorPosition, false);
                } finally {
                    PrintWord.this.inRefresh = false;
                }
            }
        };
        this.anchorTime = -1L;
        this.retryCount = 0;
        this.actionTime = -1L;
        this.liveIndex = 0;
        // Reveals the requested position, preferring the live position when one is available.
        this.callback = new Runnable() {
            @Override
            public final void run() {
                if (PrintWord.this.pageList == null) {
                    return;
                }
                long requested = PrintWord.this.actionTime;
                long live = RenderState.Tracker.instance.livePosition;
                // Falls back to actionTime when no live position exists (negative) or it already
                // matches, so a stale request is replaced by the live position only when one is
                // known.
                if (live < 0L || live == requested) live = requested;
                if (DebugConfig.verbose) {
                    int index = PrintWord.this.liveIndex;
                    if (live != requested) {
                        // The builder's result is discarded, so this verbose branch has no effect
                        // on what gets revealed.
                        new StringBuilder(" \u2192 STALE, use live ").append(live);
                    }
                    PrintWord.this.pageList.isLayoutRequested();
                }
                PrintWord.this.revealCursor(live, false);
            }
        };
        this.highlightKeyTime = 0L;
        this.lastActionTime = -1L;
        this.pendingOffset = -1L;
        // Integer.MIN_VALUE marks anchorX as unset, since any real x coordinate, including
        // negative ones, must stay distinguishable from it.
        this.anchorX = Integer.MIN_VALUE;
        this.pageFlags = new boolean[5];
        // Copy-on-write lists let listeners be added or removed while the lists are being
        // iterated, without throwing ConcurrentModificationException.
        this.beforeEditListeners = new CopyOnWriteArrayList();
        this.afterEditListeners = new CopyOnWriteArrayList();
        this.maxPage = -1;
        this.lastPageIndex = -1;
        this.visibleRect = new Rect();
        this.density = 0.0f;
        this.layoutDirty = false;
        this.presenter = printer;
        this.controller = document;
        // The page list receives this view as its callbacks object while the constructor is still
        // running; fields assigned below are not yet set if it calls back immediately.
        this.pageList = new APageListView(context, this);
        this.pageList.setDoubleTapMaxZoom(3.3f);
        // Dimensions come from resources, so their pixel values scale with screen density; for
        // example, dp_24 is 48 px at density 2.0.
        this.offsetX = this.getResources().getDimensionPixelSize(pdf.reader.pdfviewer.pdfeditor.R.dimen.dp_24);
        this.dp30Px = this.getResources().getDimensionPixelSize(pdf.reader.pdfviewer.pdfeditor.R.dimen.dp_30);
        this.dp12Px = this.getResources().getDimensionPixelSize(pdf.reader.pdfviewer.pdfeditor.R.dimen.dp_12);
        this.highlightPaint = new Paint();
        this.highlightPaint.setAntiAlias(true);
        this.highlightPaint.setTypeface(Typeface.SANS_SERIF);
        // Text size is in pixels and not scaled by density, so the highlight text appears smaller
        // on denser screens.
        this.highlightPaint.setTextSize(24.0f);
    }

}
