package app.layout;

import android.graphics.Canvas;

import com.google.android.spw.java.awt.Rectangle;
import com.google.android.spw.wp.control.Word;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import app.style.Document2;
import app.style.ViewContext;
import app.textlayout.TextLayoutUtils;
import app.timeline.DataListener;
import app.timeline.LayoutBox;
import app.timeline.LayoutContainer;
import app.timeline.LayoutNode;
import app.timeline.TimeRangeList;
import app.config.DebugConfig;
import com.google.android.spw.system.ControlContext;
import selection.PageHost;
import layout.Defaults;

public final class ControlHost extends LayoutBox implements LayoutContainer {

    public volatile boolean running;    // cleared on dispose; gates layout updates
    public volatile boolean ready;
    public final boolean debug = DebugConfig.isEnabled();

    public final LayoutEngine state;           // layout state
    public final Word word;                    // hosting editor view
    public final TimeRangeList cache;          // node cache looked up by offset
    public final ArrayList lines;              // laid-out pages [PageLayout]
    public DataListener callback;

    public final ReentrantLock lock;
    public final RenderThread renderThread;
    public final AtomicBoolean started;


    public static String extractText(PageLayout node, int maxChars) {
        final StringBuilder sb = new StringBuilder();
        try {
            for (LayoutNode p = node.firstChild; p != null; p = p.getNext()) {
                l1:
                for (LayoutNode line = p.getFirstChild(); line != null; line = line.getNext()) {
                    for (LayoutNode spv = line.getFirstChild(); spv != null; spv = spv.getNext()) {
                        if (!(spv instanceof BaseView)) continue;
                        String t = ((BaseView) spv).getText();
                        if (t == null || t.isEmpty()) continue;
                        for (int i = 0; i < t.length(); i++) {
                            final char c = t.charAt(i);
                            if (c == '\n') {
                                sb.append('\u23ce');
                            } else if (c == '\r' || c == '\u0007' || c == '\u000B'
                                    || c == '\f' || c == '\u0002' || c == '\t') {
                                // skip
                            } else {
                                sb.append(c);
                            }
                            if (sb.length() >= maxChars) break;
                        }
                        if (sb.length() >= maxChars) break l1;
                    }
                }
                if (sb.length() >= maxChars) break;
            }
        } catch (Throwable ignored) {
        }
        return sb.toString();
    }

    public ControlHost(final Word word) {
        this.lock = new ReentrantLock();
        this.started = new AtomicBoolean(false);
        this.word = word;
        this.renderThread = new RenderThread(this);
        this.state = new LayoutEngine(this);
        this.cache = new TimeRangeList();
        this.lines = new ArrayList();
        this.running = true;
    }

    @Override
    public final boolean isActive() {
        return running && !state.isLayoutFinished();
    }

    @Override
    public final boolean isReady() {
        return ready;
    }

    @Override
    public final ControlContext getControl() {
        return word != null ? word.getControl() : null;
    }

    @Override
    public final short getType() {
        return 0;
    }

    @Override
    public final Document2 getDocument() {
        return word.getDocument();
    }

    // PUBLIC API: Draw method

    @Override
    public final void draw(final Canvas canvas, final int x, final int y, final float s) {
        final ReentrantLock lock = this.lock;
        boolean acquired;
        try {
            acquired = lock.tryLock(80, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        if (!acquired) return;
        try {
            super.draw(canvas, x, y, s);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Starts layout from the document start; starts the render thread
     * once if layout is not finished after the first step.
     */
    public final void startLayout() {
        final LayoutEngine ls = this.state;
        final Word word = this.word;
        try {
            word.getDocument().seekTo(0L);
            ls.prepare();
            if (ls.isLayoutFinished()) {
                final ControlContext control = word.getControl();
                control.dispatchAction(805306376, Boolean.TRUE);
                word.getControl().dispatchAction(22, Boolean.TRUE);
                return;
            }
            word.getControl().getFrame();
        } catch (Exception e) {
            e.printStackTrace();
            word.getControl().getServices().getErrorLog().write(e);
            return;
        }
        final ReentrantLock lock = this.lock;
        try {
            if (lock.tryLock(80, TimeUnit.MILLISECONDS)) {
                try {
                    ls.advanceLayout();
                } finally {
                    lock.unlock();
                }
            }
            if (ls.isLayoutFinished()) {
                final ControlContext control = word.getControl();
                control.dispatchAction(22, Boolean.TRUE);
                word.getControl().dispatchAction(805306376, Boolean.TRUE);
            } else if (started.compareAndSet(false, true)) {
                renderThread.start();
            }
            word.getControl().dispatchAction(26, Boolean.TRUE);
        } catch (Exception e) {
            e.printStackTrace();
            word.getControl().getServices().getErrorLog().write(e);
        }
    }

    @Override
    public final void updateView() {
        if (!running) return;
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            final LayoutEngine ls = this.state;
            ls.advanceLayout();
            if (!running || ls.layoutActive) return;
            word.postInvalidate();
            word.getControl().dispatchAction(536870928, null);
            if (ls.isLayoutFinished()) {
                final ControlContext control = word.getControl();
                control.dispatchAction(22, Boolean.TRUE);
                word.getControl().dispatchAction(805306376, Boolean.TRUE);
            }
            word.getControl().dispatchAction(20, null);
            
            // lays out the page list's lines again at the current zoom
            TextLayoutUtils.layoutLines(this, word.getZoom());
        } finally {
            lock.unlock();
        }
    }

    // === Layout contract ===

    @Override
    public final long getPositionAt(final int x, final int y) {
        final int tx = x - marginLeft;
        final int ty = y - marginTop;
        LayoutNode para = this.firstChild;
        if (para != null && ty > para.getY()) {
            while (para != null) {
                if (ty >= para.getY() && ty < para.getY() + para.getHeight() + 2) break;
                para = para.getNext();
            }
        }
        if (para == null) para = this.firstChild;
        return para != null ? para.hitTest(tx, ty) : -1L;
    }

    @Override
    public final long getOffsetAt(final int x, final int y, final boolean forward) {
        final int tx = x - marginLeft;
        final int ty = y - marginTop;
        LayoutNode para = this.firstChild;
        if (para != null && ty > para.getY()) {
            while (para != null) {
                if (ty >= para.getY() && ty <= para.getY() + para.getHeight() + 2) break;
                para = para.getNext();
            }
        }
        if (para == null) para = this.firstChild;
        return para != null ? para.hitTestDeep(tx, ty, forward) : -1L;
    }

    @Override
    public final Rectangle getBoundsAt(final long offset, final Rectangle out, final boolean forward) {
        return layoutAt(offset, out, forward, null);
    }

    @Override
    public final TimeRangeList getCache() {
        return cache;
    }

    @Override
    public final PageHost getEditor() {
        return this.word;
    }

    // === Paragraph access ===

    public final int getLineCount() {
        return lines != null ? lines.size() : 1;
    }

    public final PageLayout getLine(final int index) {
        if (index < 0 || index >= lines.size()) return null;
        return (PageLayout) lines.get(index);
    }

    public final ArrayList getLines() {
        return lines;
    }

    /**
     * True when {@code target}'s parent chain ends (null parent) within 32 steps
     * without reaching this host or a node of type 0.
     */
    public final boolean isDetached(final LayoutNode target) {
        LayoutNode node = target.getParent();
        for (int i = 0; i < 32; i++) {
            if (node == null) return true;
            if (node == this) return false;
            if (node.getType() == 0) return false;
            node = node.getParent();
        }
        return false;
    }

    // === Model to view ===
    // find the node holding this offset and compute its bounds

    public final Rectangle layoutAt(final long offset, final Rectangle out, final boolean forward,
                                     final PageLayout[] outParagraph) {
        if (outParagraph != null && outParagraph.length > 0) {
            outParagraph[0] = null;
        }

        // 1) Direct cache lookup
        LayoutNode para = cache.findAt(offset);

        if (debug && para != null) {
            final StringBuilder sb = new StringBuilder();
            sb.append("type=").append(para.getType());
            sb.toString();
        }

        // 2) Recovery — if nothing cached or the node has no parent, search the tree
        if (para == null || para.getParent() == null) {
            final LayoutNode found = findNodeAt(offset, 5, forward);
            if (found instanceof Defaults) {
                para = ((LayoutBox) found).findNodeAt(offset, 5, forward);
            }
        }

        // 3) Orphan check: if found paragraph is NOT integrated into tree, try again
        if (para != null && isDetached(para)) {
            DebugConfig.report("modeltoview-orphan-paragraph");
            
            cache.remove(para);          
            para = findNodeAt(offset, 5, forward);
            
            if (para != null && isDetached(para)) {
                para = null;
            }

            if (para == null) {
                // Nothing found — return empty rectangle
                out.x = 0;
                out.y = 0;
                out.width = 0;
                out.height = 0;
                return out;
            }
        }

        // 4) Compute bounds in the found node
        layoutNode(para, offset, out, forward, outParagraph);
        return out;
    }

    /**
     * Layout a known paragraph/node at a given offset.
     * Fills {@code out} with bounds, applies margin.
     */
    public final void layoutNode(final LayoutNode para, final long offset,
                                   final Rectangle out, final boolean forward,
                                   final PageLayout[] outParagraph) {
        if (outParagraph != null && outParagraph.length > 0) {
            outParagraph[0] = null;
        }

        if (para != null) {
            para.measure(offset, out, forward);

            if (debug) {
                int left = out.x;
            }

            // Accumulate coordinates up the parents, stopping at a type 0 node
            LayoutNode n = para.getParent();
            while (n != null && n.getType() != 0) {
                if (n.getType() == 11) {
                    out.x += n.getX();
                    out.y += n.getY();
                } else {
                    if (n.getType() == 4) {
                        final PageLayout paragraph = (PageLayout) n;
                        if (outParagraph != null && outParagraph.length > 0) {
                            outParagraph[0] = paragraph;
                        }
                    }
                    out.x += n.getX();
                    out.y += n.getY();
                }
                n = n.getParent();
            }
        }
        // Apply margin
        out.x += marginLeft;
        out.y += marginTop;
    }

    // === Callback sync ===

    public final void syncState() {
        if (this.callback != null && this.state != null) {
            getLineCount();
            boolean complete = this.state.isLayoutFinished();
            this.callback.onLayoutFinished(complete);
            this.callback.onLayoutChanged(complete);
        }

        // Debug: verify paragraph order after layout
        if (DebugConfig.checksEnabled && lines != null) {
            try {
                for (int p = 1; p < lines.size(); p++) {
                    final LayoutBox prev = (PageLayout) lines.get(p - 1);
                    final LayoutBox curr = (PageLayout) lines.get(p);
                    if (prev != null && curr != null) {
                        if (curr.startOffset < prev.endOffset) {
                            lines.size();
                            Thread.currentThread().getName();
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }



    public final void loadLine(final int lineOffset) {
        final boolean trace = debug;
        if (trace) {
            getLineCount();
            Thread.currentThread().getName();
        }
        
        final LayoutEngine ls = this.state;
        if (ls != null) {
            ls.pendingLayouts.incrementAndGet();
            if (ls.debugEnabled) {
                Thread.currentThread().getName();
            }
        }
        
        try {
            if (lineOffset < 0 || lineOffset >= getLineCount()) return;
            final PageLayout paragraph = getLine(lineOffset);
            if (paragraph == null) return;
            
            final long offset = paragraph.startOffset;
            if (trace) {
                getLineCount();
                paragraph.getStartInfo();
                extractText(paragraph, 600);
                validateLines();
            }

            // Step the offset past up to five following elements
            try {
                final Document2 content = word.getDocument();
                if (content != null) {
                    long cursor = offset;
                    for (int f = 0; f < 5; f++) {
                        final ViewContext info = content.getElementAt(cursor);
                        if (info == null) break;
                        long endOffset = info.getEnd();
                        if (endOffset > cursor) {
                            cursor = endOffset;
                        } else {
                            break;
                        }
                    }
                }
            } catch (Throwable ignored) {
            }

            // Layout through LayoutEngine
            if (ls != null) ls.layoutParagraph(paragraph);

            // Re-sort the cache
            if (cache != null) cache.sort();

            if (trace) {
                getLineCount();
                paragraph.getStartInfo();
                paragraph.getEndInfo();
                extractText(paragraph, 600);
                validateLines();
            }
        } catch (Exception e) {
            e.printStackTrace();
            word.getControl().getServices().getErrorLog().write(e);
        } finally {
            if (ls != null) ls.endLayout();
            if (trace) {
                getLineCount();
                Thread.currentThread().getName();
            }
        }
    }

    // === Debug dump ===

    /**
     * Debug only: reads each line's info and text.
     */
    public final void validateLines() {
        if (!debug) return;
        try {
            final int count = getLineCount();
            for (int li = 0; li < count; li++) {
                final PageLayout line = getLine(li);
                if (line == null) continue;
                line.getStartInfo();
                line.getEndInfo();
                extractText(line, 300);
            }
        } catch (Throwable t) {
            t.getMessage();
        }
    }

    // === Lifecycle ===

    @Override
    public final void dispose() {
        if (debug) {
            Thread.currentThread().getName();
        }
        running = false;

        // Stop the render thread, waiting up to 200 ms for it to exit
        final RenderThread thread = this.renderThread;
        if (thread != null) {
            thread.stopRequested = true;
            thread.interrupt(); 
            try {
                thread.join(200);
                if (debug && thread.isAlive()) {
                    Thread.currentThread().getName();
                }
            } catch (InterruptedException ignored) {
            }
            thread.owner = null;
            thread.stopRequested = true;
        }

        super.dispose();

        if (state != null) {
            state.layoutFailed = false;

            state.layoutContext = null;
            state.pageGeometry = null;
            state.layoutParams = null;

            state.pageHost = null;
            state.document = null;
            state.breakPage = null;


            // Dispose the first view cache
            for (AppOpenAdHolder view : state.layoutCacheA.values()) {
                if (view != null) view.dispose();
            }
            state.layoutCacheA.clear();
            state.cachedFrameA = null;

            if (state.cachedFrameB != null) {
                state.cachedFrameB.dispose();
            }
            state.cachedFrameB = null;

            // Dispose the second view cache
            for (AppOpenAdHolder view : state.layoutCacheB.values()) {
                if (view != null) view.dispose();
            }
            state.layoutCacheB.clear();
            state.cachedFrameD = null;


            if (state.cachedFrameC != null) {
                state.cachedFrameC.dispose();
            }
            state.cachedFrameC = null;


            // Reset queue references
            state.primaryQueue = null;
            state.secondaryQueue = null;
            state.pendingFloats.clear();

            // Null reset handler
            if (state.handler != null) {
                state.handler.removeCallbacksAndMessages(null);
                state.handler = null;
            }

            // Reset state flags
            state.layoutActive = false;
            state.relayoutPage = null;
        }

        // Clear cache
        if (cache != null) {
            synchronized (cache) {
                if (cache.ranges != null) {
                    cache.ranges.clear();
                    cache.ranges = null;
                }
            }
        }

        // Clear callback
        if (callback != null) {
            callback = null;
        }

        // Clear paragraphs
        if (lines != null) {
            lines.clear();
        }
    }

    public final boolean isStable() {
        return state != null && state.layoutActive;
    }

    // Names PrintWord and the page items read.
    /** Set while a page item draws a page of this host. */
    public volatile boolean drawing;

    public final PageLayout getPage(final int index) {
        return getLine(index);
    }

    public final PageLayout getPageLayout(final int index) {
        return getLine(index);
    }

    public final PageLayout getLayout(final int index) {
        return getLine(index);
    }

    public final int getPageCount() {
        return lines.size();
    }

    public final int countPages() {
        return lines.size();
    }

    public final int getTotalPages() {
        return lines.size();
    }

    public final boolean isLayoutInProgress() {
        return !state.isLayoutFinished();
    }

    public final boolean isBusy() {
        return state.layoutActive || lock.isLocked();
    }

    public final boolean hasSelection() {
        return word != null && word.getHighlight() != null && word.getHighlight().hasSelection();
    }

    /** The layout's switches (the page view's debug step reads whether they are on). */
    public final Settings settings = new Settings();

    public static final class Settings {
        public boolean enabled;
    }

    /** Brings the view up to the layout (Word's UiUpdateTask step); full also reports the layout state to the callback. */
    public final void update(boolean full) {
        updateView();
        if (full) syncState();
    }
}
