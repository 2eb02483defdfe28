/*
 * Tracks a text selection and paints it onto text runs. It works in two modes. When the host
 * reports paged layout, it keeps a list of ranges with a cursor (currentIndex), and the getters
 * and setters act on the range under the cursor. Otherwise it uses one start/end pair. In the
 * plain mode, draw trims line breaks at both ends, paints one rectangle per layout child, grows
 * `bounds`, and records start and end handle rectangles together with the zoom they were captured
 * at, which getStartRect and getEndRect rescale to the list view's current zoom. Each range change
 * ends in updateHighlight, which mirrors whether a selection exists onto the page list view.
 */
package selection;

import app.color.ColorPalette;
import app.config.DebugConfig;
import app.shape.BoundsHolder;
import app.graphics.Listener;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.layout.BaseView;
import app.layout.TextRun;
import app.style.Document2;
import app.style.ViewContext;
import app.timeline.LayoutNode;

import com.google.android.spw.java.awt.Rectangle;
import com.google.android.spw.system.beans.pagelist.APageListView;
import com.google.android.spw.wp.control.PrintWord;
import com.google.android.spw.wp.control.Word;

import java.util.Objects;
import java.util.Set;

/**
 * Holds two separate locks: `ranges` guards the range list and cursor, while `this` guards the
 * highlight flag in updateHighlight. The plain start/end pair and the handle fields are read and
 * written without a lock.
 */
public final class SelectionManager implements Selection {

    /**
     * Supplies the document, the paging flag and computeBounds. getSelectText and
     * drawPlainSelection use it without a null check, so it must be set while they run; dispose
     * sets it to null.
     */
    public PageHost host;

    /**
     * Shared by every fill, so draw sets its color before each rectangle rather than relying on
     * the last value.
     */
    public Paint paint;

    /**
     * Handle rectangle in canvas pixels, captured by drawPlainSelection at the zoom stored in
     * startZoom; it stays null until a draw reaches the visible start.
     */
    public Rect startRect;
    public Rect endRect;

    /**
     * A value of 0 means no rectangle has been captured, and scaleRect then returns the rectangle
     * unchanged.
     */
    public float startZoom = 0;
    public float endZoom = 0;

    /**
     * The value of this.start when startRect was captured. If the selection start later differs,
     * the next draw overwrites the rectangle instead of comparing with it.
     */
    public long startAnchor = 0;
    public long endAnchor = 0;
    /**
     * drawEnd of the child that produced startRect. Later children compare against it to decide
     * whether they replace the handle.
     */
    public long startOffset = 0;
    public long endOffset = 0;
    /**
     * Set during the latest plain-mode draw; reset and clearEntries clear it.
     */
    public boolean startVisible;
    public boolean endVisible;
    /**
     * Every access synchronizes on the list itself. draw binary-searches it by range end, so the
     * list must be ordered so that ends ascend; otherwise overlapping ranges can be missed.
     */
    public final java.util.ArrayList<Range> ranges = new java.util.ArrayList<>();
    /**
     * -1 means no current range. hasEntries and the cursor getters rely on this value, not on the
     * list size.
     */
    public int currentIndex = -1;
    /**
     * Union of the rectangles painted in plain mode, in canvas coordinates. It is only meaningful
     * while hasBounds is true.
     */
    public final android.graphics.RectF bounds = new android.graphics.RectF();
    public boolean hasBounds = false;
    /**
     * The last state pushed to the list view, so updateHighlight calls the view only when
     * hasSelection changes.
     */
    public boolean highlighted = false;
    /**
     * When false, draw paints nothing in either mode; isLocked reports the inverse.
     */
    public boolean enabled = true;

    /**
     * Plain-mode selection as a half-open offset range [start, end). isReversed treats start > end
     * as reversed.
     */
    public long start = 0;
    public long end = 0;

    /**
     * The paint is anti-aliased and starts with the plain selection color.
     */
    public SelectionManager(PageHost host) {
        this.host = host;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ColorPalette.plain);
    }

    @Override
    public final void setModel(Listener listener) {
    }

    @Override
    public final void selectByType(int index) {
    }

    @Override
    public final void addEntry(int width, int height, final BoundsHolder h, long start, long end) {
    }

    /**
     * Counts LF, CR, form feed, vertical tab, the Unicode line and paragraph separators, and the
     * zero-width space as breaks. Every trimming loop in this class relies on this test.
     */
    public static boolean isLineBreak(char ch) {
        return ch == '\n' || ch == '\r' || ch == '\f' || ch == 0x0B
                || ch == 0x2028 || ch == 0x2029 || ch == '\u200B';
    }

    // True when [start, end) starts inside the selection and anything past its end is only line breaks
    public final boolean isBreakOnly(long start, long end) {
        // A range beginning before the selection start is never break-only.
        if (start < this.start) {
            return false;
        }
        // Example: with a selection of [10, 20), the range [12, 18) returns true here, while [12,
        // 23) goes on to check offsets 20, 21 and 22.
        if (end <= this.end) {
            return true;
        }
        // More than 64 characters past the end returns false without reading the document.
        if ((end - this.end) > 64) {
            return false;
        }
        PageHost host = this.host;
        if (host == null) {
            return false;
        }
        Document2 doc = host.getDocument();
        if (doc == null) {
            return false;
        }
        // Reads one character at a time. A read failure, empty text or any non-break character
        // returns false.
        for (long p = this.end; p < end; p++) {
            String text;
            try {
                text = doc.getText(p, p + 1);
            } catch (Throwable t) {
                return false;
            }
            if (text == null || text.length() == 0 || !isLineBreak(text.charAt(0))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Paged hosts switch every range accessor from the start/end pair to the range list.
     */
    public final boolean isWordMode() {
        PageHost h = host;
        return h != null && h.isPaged();
    }

    public final void updateHighlight() {
        // hasSelection takes the ranges lock while this lock is held. The flag only changes when a
        // Word host exposes a list view, so without a view every later call tries again.
        synchronized (this) {
            boolean has = hasSelection();
            if (has == highlighted) return;
            PageHost h = host;
            APageListView view = null;
            if (h instanceof Word) {
                Word word = (Word) h;
                PrintWord pw = word.getPrintWord();
                if (pw != null) {
                    view = pw.getListView();
                }
            }
            if (view != null) {
                view.setHighlightActiveForLayer(has);
                highlighted = has;
            }
        }
    }

    // Rescales a rect recorded at one zoom to the list view's current zoom
    public final Rect scaleRect(Rect r, float zoom) {
        // A null rectangle, or one never captured (zoom 0), comes back as is.
        if (r == null || zoom <= 0f) {
            return r;
        }
        APageListView view = null;
        PageHost h = host;
        if (h instanceof Word) {
            Word word = (Word) h;
            PrintWord pw = word.getPrintWord();
            if (pw != null) {
                view = pw.getListView();
            }
        }
        float viewZoom = (view != null) ? view.getZoom() : 0f;
        // With no view, or a zoom that matches within 0.0001, the same instance is returned rather
        // than a copy.
        if (viewZoom <= 0f || Math.abs(viewZoom - zoom) < 0.0001f) {
            return r;
        }
        // Example: captured at zoom 2.0 and viewed at 1.5, scale is 0.75, so a left edge of 100
        // becomes 75. A new Rect is built, so the stored rectangle keeps its capture-zoom values.
        float scale = viewZoom / zoom;
        int l = Math.round(r.left * scale);
        int t = Math.round(r.top * scale);
        int rt = Math.round(r.right * scale);
        int b = Math.round(r.bottom * scale);
        return new Rect(l, t, rt, b);
    }

    @Override
    public final Rect getStartRect() {
        return scaleRect(startRect, startZoom);
    }

    @Override
    public final Rect getEndRect() {
        return scaleRect(endRect, endZoom);
    }

    /**
     * Returns 0 whatever the selection holds.
     */
    @Override
    public final int getSelectedType() {
        return 0;
    }

    /**
     * Checks the cursor, so a list filled only by inactive addRange calls still reports no
     * entries.
     */
    @Override
    public final boolean hasEntries() {
        synchronized (ranges) {
            return currentIndex != -1;
        }
    }

    @Override
    public final boolean first() {
        synchronized (ranges) {
            if (!ranges.isEmpty()) {
                currentIndex = 0;
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean next() {
        synchronized (ranges) {
            // From -1, next moves to 0 when the list is non-empty. At the last index it returns
            // false and keeps the cursor where it is.
            if (currentIndex + 1 < ranges.size()) {
                currentIndex++;
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean last() {
        synchronized (ranges) {
            if (!ranges.isEmpty()) {
                currentIndex = ranges.size() - 1;
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean movePrevious() {
        synchronized (ranges) {
            // Stops at index 0; it never moves back to -1.
            if (currentIndex - 1 >= 0) {
                currentIndex--;
                return true;
            }
            return false;
        }
    }

    @Override
    public final long getStart() {
        // In paged mode this is the current range's start, or 0 when no range is current.
        if (isWordMode()) {
            synchronized (ranges) {
                if (currentIndex < 0 || currentIndex >= ranges.size()) {
                    return 0;
                }
                return ranges.get(currentIndex).getStart();
            }
        }
        return start;
    }

    @Override
    public final long getEnd() {
        // Mirrors getStart for the range end, with 0 when no range is current.
        if (isWordMode()) {
            synchronized (ranges) {
                if (currentIndex < 0 || currentIndex >= ranges.size()) {
                    return 0;
                }
                return ranges.get(currentIndex).getEnd();
            }
        }
        return end;
    }

    @Override
    public final void setRange(long start, long end) {
        // In paged mode the range is appended without becoming current, so the existing cursor and
        // its range stay unchanged.
        if (isWordMode()) {
            addRange(start, end, false);
            return;
        }
        this.start = start;
        this.end = end;
        updateHighlight();
    }

    @Override
    public final void appendRange(long start, long end) {
        // Replaces every range with the single [start, end) and makes it current, in either mode;
        // the plain start/end pair is not touched.
        synchronized (ranges) {
            currentIndex = 0;
            ranges.clear();
            ranges.add(new Range(start, end));
        }
        updateHighlight();
    }

    @Override
    public final void setStart(long start) {
        // Edits the current Range in place. With no current range the call is ignored, but
        // updateHighlight still runs.
        if (isWordMode()) {
            synchronized (ranges) {
                if (currentIndex >= 0 && currentIndex < ranges.size()) {
                    Range r = ranges.get(currentIndex);
                    r.setStart(start);
                }
            }
        } else {
            this.start = start;
        }
        updateHighlight();
    }

    @Override
    public final void setEnd(long end) {
        // Same rules as setStart, applied to the end.
        if (isWordMode()) {
            synchronized (ranges) {
                if (currentIndex >= 0 && currentIndex < ranges.size()) {
                    Range r = ranges.get(currentIndex);
                    r.setEnd(end);
                }
            }
        } else {
            this.end = end;
        }
        updateHighlight();
    }

    @Override
    public final boolean hasStartCaret(long offset) {
        // True only after a draw captured a start handle while the selection start equalled
        // offset.
        return startRect != null && startAnchor == offset;
    }

    @Override
    public final boolean hasEndCaret(long offset) {
        return endRect != null && endAnchor == offset;
    }

    @Override
    public final boolean isStartVisible() {
        return startVisible;
    }

    @Override
    public final boolean isEndVisible() {
        return endVisible;
    }

    @Override
    public final boolean hasSelection() {
        // In paged mode, any range, even an empty one, counts as a selection. In plain mode a
        // reversed pair also counts.
        if (isWordMode()) {
            synchronized (ranges) {
                return !ranges.isEmpty();
            }
        }
        return start != end;
    }

    @Override
    public final boolean hasTrailingText() {
        // Always works on the plain start/end pair, in either mode.
        if (end <= start) {
            return false;
        }
        // Answers true whenever the text cannot be inspected: no host, no document, more than 64
        // characters, or a read failure.
        if (host == null) {
            return true;
        }
        Document2 doc = host.getDocument();
        if (doc == null) {
            return true;
        }
        if ((end - start) > 64) {
            return true;
        }
        for (long p = start; p < end; p++) {
            String text;
            try {
                text = doc.getText(p, p + 1);
            } catch (Throwable t) {
                return true;
            }
            // Unlike isBreakOnly, an empty or null read is skipped, so only a real non-break
            // character makes the result true.
            if (text != null && text.length() != 0 && !isLineBreak(text.charAt(0))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void clearEntries() {
        // Clears the plain pair, the handle state and the ranges. bounds and enabled are left as
        // they are; updateHighlight then turns off the view highlight.
        this.start = 0;
        this.end = 0;

        startAnchor = 0;
        endAnchor = 0;
        startOffset = 0;
        endOffset = 0;
        synchronized (ranges) {
            currentIndex = -1;
            ranges.clear();
        }
        startRect = null;
        endRect = null;
        startZoom = 0;
        endZoom = 0;
        startVisible = false;
        endVisible = false;
        updateHighlight();
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void clearBounds() {
        // Called by refresh; draw then starts a fresh union with the next painted rectangle.
        hasBounds = false;
        bounds.setEmpty();
    }

    @Override
    public final android.graphics.RectF getBoundsF() {
        // Returns the live instance, so callers see any later unions.
        return hasBounds ? bounds : null;
    }

    @Override
    public final void dispose() {
        // Drops host and paint and clears handle state; the ranges and the start/end pair are
        // kept.
        host = null;
        paint = null;
        startRect = null;
        startZoom = 0;
        startAnchor = 0;
        endAnchor = 0;
        startOffset = 0;
        endOffset = 0;
        endRect = null;
        endZoom = 0;
        startVisible = false;
        endVisible = false;
    }

    @Override
    public final String getSelectText() {
        // An empty string means nothing is selected or no text could be read.
        if (!hasSelection()) {
            return "";
        }

        if (isWordMode()) {

            long s, e;
            synchronized (ranges) {
                // Reads the current range's bounds under the lock, then fetches the text outside
                // it.
                if (currentIndex < 0 || currentIndex >= ranges.size()) {
                    return "";
                }
                Range r = ranges.get(currentIndex);
                s = r.getStart();
                e = r.getEnd();
            }
            Document2 wordDoc = host.getDocument();
            if (wordDoc == null) {
                return "";
            }
            // Paged mode returns the raw range text without trimming line breaks.
            return wordDoc.getText(s, e);
        }

        Document2 document = host.getDocument();
        if (document == null) {
            return "";
        }

        // In plain mode a reversed pair is passed to the document unchanged.
        String text = document.getText(start, end);
        Set<String> tags = DebugConfig.tags;

        if (text == null || text.isEmpty()) {
            return text;
        }

        // Strip leading and trailing line breaks
        int left = 0;
        int right = text.length();
        // Example: "\n\nabc\r\n" gives left 2 and right 5, so the result is "abc"; text made only
        // of breaks gives "".
        while (left < right && isLineBreak(text.charAt(left))) {
            left++;
        }
        while (right > left && isLineBreak(text.charAt(right - 1))) {
            right--;
        }
        if (left > 0 || right < text.length()) {
            return text.substring(left, right);
        }

        return text;
    }

    /**
     * start and end give the offset window that the text run covers. Paged mode paints every
     * overlapping range, marking the current one in a different color; plain mode delegates to
     * drawPlainSelection.
     */
    @Override
    public final void draw(Canvas canvas, TextRun textRun, int x, int y, long start, long end, float zoomState) {

        if (isWordMode()) {
            if (!enabled) {
                return;
            }

            // Measurement origin for the run: widths inside a node are measured from the later of
            // the node start and this offset.
            long baseStart = textRun.startOffset;

            java.util.ArrayList<RangeHighlight> matches = new java.util.ArrayList<>();
            // Overlapping ranges are copied out under the lock, then painted without it.
            synchronized (ranges) {
                int n = ranges.size();
                if (n == 0) {
                    return;
                }

                // Binary search for the first range ending after start
                int lo = 0;
                int hi = n;
                while (lo < hi) {
                    // Finds the first range whose end lies past start. Example: with ends [5, 12,
                    // 30] and start 12, lo ends at 2.
                    int mid = (lo + hi) >>> 1;
                    Range candidate = ranges.get(mid);
                    if (candidate.getEnd() <= start) {
                        lo = mid + 1;
                    } else {
                        hi = mid;
                    }
                }
                int i = lo;
                for (; i < n; i++) {
                    Range candidate = ranges.get(i);
                    // Ranges that begin at or after the window end cannot overlap, so the scan
                    // stops there.
                    if (candidate.getStart() >= end) {
                        break;
                    }
                    if (end <= candidate.getStart() || start >= candidate.getEnd()) {
                        continue;
                    }
                    // The range at the cursor is flagged so it gets the active color.
                    matches.add(new RangeHighlight(candidate, i == currentIndex));
                }
            }

            for (int mi = 0; mi < matches.size(); mi++) {
                RangeHighlight h = matches.get(mi);
                Range range = h.range;
                long rs = range.getStart();
                long re = range.getEnd();

                if (h.active) {
                    paint.setColor(ColorPalette.activeHighlight);
                } else {
                    paint.setColor(ColorPalette.inactiveHighlight);
                }

                // This narrows the start parameter itself, so with several matches the start only
                // moves forward.
                start = Math.max(start, rs);
                LayoutNode node = textRun.findNode(start, 7, false);
                // Without a node, drawing stops for all remaining matches, not just this one.
                if (node == null) {
                    return;
                }

                long lineEnd = Math.min(end, re);
                float ty = y;
                // Each rectangle spans the run's height scaled by zoom, starting at y.
                float by = y + textRun.getSpan((byte) 1) * zoomState;

                while (node != null) {
                    long start2 = node.getStart();
                    long end2 = node.getEnd();

                    long h1 = start2;
                    long h2 = end2;

                    // end3 is the left clip (the later start) and start3 the right clip (the
                    // earlier end); a node is painted only if end3 < start3.
                    long end3 = Math.max(h1, rs);
                    long start3 = Math.min(h2, lineEnd);
                    if (end3 < start3) {
                        float lx;
                        float widthX;
                        if (node instanceof BaseView) {
                            BaseView bv = (BaseView) node;
                            long measureEnd = Math.max(h1, baseStart);
                            // Measures up to the earlier of the node end and the window end.
                            long venue = Math.min(h2, end);
                            PageHost host = this.host;
                            Document2 doc = (host != null) ? host.getDocument() : null;
                            if (doc != null) {
                                // Drop trailing line breaks from the measured span
                                int guard = 0;
                                // Walks back over at most 64 trailing breaks so that textWidth
                                // excludes them.
                                while (venue > measureEnd && guard < 64) {
                                    String text;
                                    guard++;
                                    try {
                                        text = doc.getText(venue - 1, venue);
                                    } catch (Throwable t) {
                                        break;
                                    }
                                    if (text == null || text.length() == 0) {
                                        break;
                                    }
                                    if (!isLineBreak(text.charAt(0))) {
                                        break;
                                    }
                                    venue = venue - 1;
                                }
                            }
                            float lineStartX = bv.measureToOffset(measureEnd);
                            if (lineStartX < 0) {
                                lineStartX = 0;
                            }
                            float textWidth = bv.measureToOffset(venue) - lineStartX;
                            float w = node.getWidth();
                            float scale = 1.0f;
                            // Shrink slightly when the measured text is a bit wider than the node
                            if (textWidth > 0 && w > 0 && textWidth > w) {
                                float s = w / textWidth;
                                if (s > 0.88f && s < 1.0f) {
                                    scale = s;
                                }
                            }
                            float ox = bv.measureToOffset(end3) - lineStartX;
                            float ox1 = bv.measureToOffset(start3) - lineStartX;
                            // A negative or backward measurement falls back to covering the whole
                            // node.
                            if (ox >= 0 && ox1 >= ox) {
                                float dim = scale;
                                lx = node.getX() + ox * dim;
                                widthX = node.getX() + ox1 * dim;
                            } else {
                                lx = node.getX();
                                widthX = node.getX() + node.getWidth();
                            }
                        } else {
                            lx = node.getX();
                            widthX = node.getX() + node.getWidth();
                        }

                        // Layout units become canvas pixels through zoom, offset by the run's x.
                        float left = lx * zoomState + x;
                        float right = widthX * zoomState + x;
                        if (right > left) {
                            canvas.drawRect(left, ty, right, by, paint);
                        }
                    }

                    // Stops once a node reaches the range's clipped end; otherwise it moves on to
                    // the next sibling.
                    if (end2 >= lineEnd) {
                        break;
                    }
                    node = node.nextSibling();
                }
            }
            return;
        }

        if (!hasSelection()) {
            return;
        }

        // A window that ends at or before the selection start, or begins past its end, is skipped.
        // A window starting exactly at this.end still goes on.
        if (end <= this.start || start > this.end) {
            return;
        }

        if (!enabled) {
            return;
        }

        paint.setColor(ColorPalette.plain);
        drawPlainSelection(canvas, textRun, x, y, start, end, zoomState);
    }

    /**
     * The first pass finds the shared vertical extent and which children are break-only. The
     * second pass paints the rectangles and records the handles. Both passes use the same trimmed
     * range [visibleStart, visibleEnd).
     */
    private void drawPlainSelection(Canvas canvas, TextRun textRun, int x, int y, long start, long end, float zoomState) {
        long startBoundary = this.start;
        long endBoundary = this.end;

        // Set as soon as the window reaches the selection start, before any handle is drawn.
        if (start <= startBoundary) {
            this.startVisible = true;
        }

        // Move the visible start past leading line breaks, looking into at most two paragraphs
        long visibleStart = startBoundary;
        long logicalEnd = endBoundary;
        if (endBoundary > startBoundary) {
            PageHost host = this.host;
            Document2 doc = (host != null) ? host.getDocument() : null;
            if (doc != null) {
                // Example: with a selection of [10, 20), line breaks at 10 and 11 and 'a' at 12,
                // the cursor stops at 12 and visibleStart becomes 12.
                long tailEnd = logicalEnd;
                ViewContext contextAt = null;
                try {
                    contextAt = doc.getContextAt(startBoundary);
                } catch (Throwable t) {
                }
                long contextEnd = contextAt != null
                        ? Math.min(logicalEnd, contextAt.getEnd())
                        : logicalEnd;
                int contextHops = 1;
                int totalHops = 0;
                long cursor = startBoundary;
                boolean aborted = false;
                while (cursor < logicalEnd && totalHops < 64) {
                    if (cursor >= contextEnd) {
                        // Entering a third context aborts the walk, as does a failed context
                        // lookup, and visibleStart then stays at the selection start. A null
                        // context ends the walk but keeps the cursor.
                        if (contextHops >= 2) {
                            aborted = true;
                            break;
                        }
                        ViewContext nextContext;
                        try {
                            nextContext = doc.getContextAt(cursor);
                        } catch (Throwable t) {
                            aborted = true;
                            break;
                        }
                        if (nextContext == null) break;
                        contextEnd = Math.min(logicalEnd, nextContext.getEnd());
                        contextHops++;
                    }
                    long next = cursor + 1;
                    String text;
                    try {
                        text = doc.getText(cursor, next);
                    } catch (Throwable t) {
                        break;
                    }
                    if (text == null || text.length() == 0 || !isLineBreak(text.charAt(0))) {
                        break;
                    }
                    cursor = next;
                    totalHops++;
                }
                if (!aborted) {
                    if (cursor < startBoundary) cursor = startBoundary;
                    // If the whole selection is breaks, the cursor reaches the end and
                    // visibleStart is not moved.
                    if (cursor < tailEnd) {
                        visibleStart = cursor;
                    }
                }
            }
        }
        Set<String> tags = DebugConfig.tags;

        // Move the visible end back over trailing line breaks
        long visibleEnd = endBoundary;
        if (endBoundary > startBoundary) {
            PageHost host = this.host;
            Document2 doc = (host != null) ? host.getDocument() : null;
            if (doc != null) {
                long tailStart = startBoundary;
                // Example: with a selection of [10, 20) and breaks at 18 and 19, the loop stops at
                // p = 17, so visibleEnd is 18. If the selection is all breaks, p reaches 9 and
                // visibleEnd clamps to 10.
                long b = endBoundary;
                int hops = 0;
                long p = b - 1;
                for (; p >= tailStart && hops < 64; p--, hops++) {
                    String t = doc.getText(p, p + 1);
                    if (t == null || t.length() == 0 || !isLineBreak(t.charAt(0))) break;
                }
                long trimmed = p + 1;
                b = trimmed < tailStart ? tailStart : trimmed;
                visibleEnd = b > endBoundary ? endBoundary : b;
            }
        }
        tags = DebugConfig.tags;

        int textHeight = textRun.getSpan((byte) 1);
        Rectangle requested = new Rectangle();
        // The row height is raised to the caret height at the first selected offset in this
        // window, when that is taller.
        this.host.computeBounds(Math.max(start, startBoundary), requested);
        if (requested.height > textHeight) {
            textHeight = requested.height;
        }

        Rectangle prefixBounds = null;

        // Keyed by node identity, so the second pass reuses each child's break-only result from
        // the first.
        java.util.IdentityHashMap<LayoutNode, Boolean> breakOnlyCache =
                new java.util.IdentityHashMap<>();
        // Starting at the extremes lets the first min and max adopt the first child's edges.
        float unionTop = Float.MAX_VALUE;
        float unionBottom = -Float.MAX_VALUE;
        boolean unionValid = false;
        boolean anyContent = false;

        // First pass: vertical extent shared by the highlighted children
        LayoutNode child = textRun.firstChild;
        while (child != null) {
            long childStart = child.getStart();
            long childEnd = child.getEnd();
            long drawStart = Math.max(childStart, start);
            long drawEnd = Math.min(childEnd, end);

            // A child counts only if its part of the window is non-empty and intersects the
            // selection.
            if (drawEnd > drawStart && drawEnd > startBoundary && drawStart < endBoundary) {
                boolean breakOnly = isBreakOnly(drawStart, drawEnd);
                breakOnlyCache.put(child, breakOnly);
                if (!breakOnly) anyContent = true;

                long cs = Math.max(drawStart, startBoundary);
                long ce = Math.min(drawEnd, endBoundary);
                // Break-only children and children touching the trimmed range widen the union;
                // children lying only in the trimmed margins do not.
                if (breakOnly || (ce > visibleStart && cs < visibleEnd)) {
                    float childY = child.getY() * zoomState;
                    // A child offset outside [0, textHeight × zoom] is treated as 0.
                    if (childY < 0 || childY > ((float) textHeight) * zoomState) childY = 0;
                    float cType = (float) textHeight;
                    if (child instanceof BaseView) {
                        BaseView bv = (BaseView) child;
                        int tb;
                        try {
                            Paint textPaint = bv.paint;
                            // Font height is the ceiling of descent minus ascent. Example: ascent
                            // −18.5 and descent 4.2 give 23. If reading it throws, the child's
                            // span is used instead.
                            tb = (int) Math.ceil(textPaint.descent() - textPaint.ascent());
                        } catch (Throwable t) {
                            tb = bv.getSpan((byte) 1);
                        }
                        float fh = (float) tb;
                        if (fh > 0) cType = fh;
                    }
                    float ty = y + childY;
                    float by = ty + cType * zoomState;
                    float tp = Math.min(unionTop, ty);
                    float bp = Math.max(unionBottom, by);
                    unionTop = tp;
                    unionBottom = bp;
                    unionValid = true;
                }
            }
            child = child.nextSibling();
        }

        // Offset of this run relative to the page
        if (anyContent) {
            // Sums x and y from the run up through its parents, stopping before the first type-0
            // node, so that computeBounds positions can be made relative to the run.
            prefixBounds = new Rectangle();
            prefixBounds.setBounds(0, 0, 0, 0);
            LayoutNode pointer = textRun;
            while (pointer != null) {
                int pType = pointer.getType();
                if (pType == 0) break;
                prefixBounds.x += pointer.getX();
                prefixBounds.y += pointer.getY();
                pointer = pointer.parent();
            }
        }

        child = textRun.firstChild;
        while (child != null) {
            long childStart = child.getStart();
            long childEnd = child.getEnd();
            long drawStart = Math.max(childStart, start);
            long drawEnd = Math.min(childEnd, end);

            // Uses the same test as the first pass, so every painted child has a cached break-only
            // result.
            boolean overlap = drawEnd > drawStart && drawEnd > startBoundary && drawStart < endBoundary;
            if (DebugConfig.verbose && overlap && child instanceof BaseView) {
                BaseView bv = (BaseView) child;
                bv.invalidateLayout();
            }
            if (overlap) {
                long workStart = Math.max(drawStart, startBoundary);
                long workEnd = Math.min(drawEnd, endBoundary);

                float rawY = child.getY() * zoomState;
                if (rawY < 0 || rawY > ((float) textHeight) * zoomState) rawY = 0;
                float ty = y + rawY;
                // The default row height uses textHeight, not the per-child font height from the
                // first pass.
                float by = ty + ((float) textHeight) * zoomState;

                Boolean cachedBreak = (Boolean) breakOnlyCache.get(child);
                boolean breakOnly = cachedBreak != null
                        ? cachedBreak.booleanValue()
                        : isBreakOnly(drawStart, drawEnd);
                // True for a content child whose selected part lies entirely in the trimmed
                // leading or trailing breaks. Such a child is not painted, but it can still place
                // a handle.
                boolean partialOverlap = !breakOnly &&
                        (workEnd <= visibleStart || workStart >= visibleEnd);

                // Children in the visible range share the union's top and bottom, so rectangles on
                // one row line up.
                if (!partialOverlap && unionValid) {
                    ty = unionTop;
                    by = unionBottom;
                }

                float childX;
                float width;
                if (!breakOnly) {
                    // The offset is built here only if the first pass found no content child.
                    if (prefixBounds == null) {
                        prefixBounds = new Rectangle();
                        prefixBounds.setBounds(0, 0, 0, 0);
                        LayoutNode pointer = textRun;
                        while (pointer != null) {
                            int pType = pointer.getType();
                            if (pType == 0) break;
                            prefixBounds.x += pointer.getX();
                            prefixBounds.y += pointer.getY();
                            pointer = pointer.parent();
                        }

                        if (DebugConfig.verbose) {
                            prefixBounds.toString();
                        }
                    }
                    int startRel;
                    Rectangle startBounds;
                    // When the selection covers the child's start, the left edge is the child's
                    // own x; otherwise it is the caret x made relative to the run.
                    if (workStart <= childStart) {
                        startRel = child.getX();
                        startBounds = null;
                    } else {
                        startBounds = new Rectangle();
                        this.host.computeBounds(workStart, startBounds);
                        startRel = startBounds.x - prefixBounds.x;
                    }

                    int endRel;
                    Rectangle endBounds;
                    if (workEnd >= childEnd) {
                        endRel = child.getX() + child.getWidth();
                        endBounds = null;
                    } else {
                        endBounds = new Rectangle();
                        this.host.computeBounds(workEnd, endBounds);
                        endRel = endBounds.x - prefixBounds.x;
                    }

                    if (DebugConfig.verbose) {
                        Objects.toString(startBounds);
                        Objects.toString(endBounds);
                        prefixBounds.toString();
                    }
                    // Caret positions that are backward or negative switch to measurement, or to
                    // character interpolation.
                    if (endRel <= startRel || startRel < 0 || endRel < 0) {
                        if (child instanceof BaseView) {
                            BaseView bv = (BaseView) child;
                            float ox = bv.measureToOffset(workStart);
                            float ox1 = bv.measureToOffset(workEnd);
                            if (!(ox >= 0 && ox1 >= 0 && ox1 > ox)) {
                                // Interpolate by character position
                                float cw = child.getWidth();
                                float scCount = (float) (childEnd - childStart);
                                if (scCount > 0 && cw > 0) {
                                    // Example: a child at x 40, width 100, offsets [50, 60) and a
                                    // work range of [53, 58) give sf 0.3 and ef 0.8, so the left
                                    // edge is 70 and the width 50, before zoom.
                                    float sf = (float) (workStart - childStart) / scCount;
                                    float ss = cw * sf;
                                    float lx = child.getX() + ss;
                                    childX = lx * zoomState + x;
                                    float ef = ((float) (workEnd - childStart)) / scCount;
                                    float ww = (ef - sf) * cw;
                                    width = ww * zoomState;
                                } else {
                                    childX = child.getX() * zoomState + x;
                                    width = child.getWidth() * zoomState;
                                }
                            } else {
                                float pre = child.getX() + ox;
                                childX = pre * zoomState + x;
                                width = (ox1 - ox) * zoomState;
                            }
                        } else {
                            float cw = child.getWidth();
                            float scCount = (float) (childEnd - childStart);
                            if (scCount > 0 && cw > 0) {
                                float sf = (float) (workStart - childStart) / scCount;
                                float ss = cw * sf;
                                float lx = child.getX() + ss;
                                childX = lx * zoomState + x;
                                float ef = ((float) (workEnd - childStart)) / scCount;
                                float ww = (ef - sf) * cw;
                                width = ww * zoomState;
                            } else {
                                childX = child.getX() * zoomState + x;
                                width = child.getWidth() * zoomState;
                            }
                        }
                    } else {
                        float lx = (float) startRel;
                        float ss2 = lx * zoomState;
                        childX = ss2 + x;
                        float ww2 = (float) (endRel - startRel);
                        width = ww2 * zoomState;
                    }

                    if (width <= 0.0f) {
                        // A zero or negative width becomes max(1, 5 × zoom), for example 2.5 at
                        // zoom 0.5, so an empty span stays visible.
                        width = Math.max(1.0f, 5.0f * zoomState);
                    }
                } else {

                    // Break-only children are highlighted across their full width.
                    childX = child.getX() * zoomState + x;
                    width = child.getWidth() * zoomState;
                }

                float rx = childX + width;

                if (!partialOverlap) {
                    canvas.drawRect(childX, ty, rx, by, paint);
                    // The rectangle has already been painted; only a non-empty one is added to
                    // bounds.
                    if (width > 0 && by > ty) {
                        if (hasBounds) {
                            bounds.union(childX, ty, rx, by);
                        } else {
                            bounds.set(childX, ty, rx, by);
                            hasBounds = true;
                        }
                    }
                }

                // Start handle
                if (drawStart <= visibleStart && drawEnd > visibleStart) {
                    float localRight = width + childX;
                    Rect startRect = this.startRect;
                    // The first capture, or a changed selection start, replaces the handle without
                    // any comparison.
                    if (startRect == null) {
                        this.startRect = new Rect((int) childX, (int) ty, (int) localRight, (int) by);
                        this.startZoom = zoomState;
                        startAnchor = this.start;
                        startOffset = drawEnd;
                    } else if (startAnchor != this.start) {
                        startRect.set((int) childX, (int) ty, (int) localRight, (int) by);
                        this.startZoom = zoomState;
                        startAnchor = this.start;
                        startOffset = drawEnd;
                    } else {

                        int pl = startRect.left;
                        int nx = (int) childX;
                        // With the same anchor, several children or draw calls compete. The handle
                        // moves when the new rectangle is further left on the same top, when the
                        // stored top lies below the new one, or when the stored offset is not
                        // before this child's end. Example: a stored top of 100 against a new top
                        // of 80 replaces it.
                        boolean grewLeft = pl > nx && startRect.top == (int) ty;
                        boolean movedDown = startRect.top > (int) ty;
                        boolean offsetShrunk = startOffset >= drawEnd;
                        if (grewLeft || movedDown || offsetShrunk) {
                            startRect.set(nx, (int) ty, (int) localRight, (int) by);
                            this.startZoom = zoomState;
                            startOffset = drawEnd;
                        }
                    }
                    startVisible = true;
                }
                // End handle
                if (drawStart < visibleEnd && drawEnd >= visibleEnd) {

                    if (prefixBounds == null) {
                        prefixBounds = new Rectangle();
                        prefixBounds.setBounds(0, 0, 0, 0);
                        LayoutNode pointer = textRun;
                        while (pointer != null) {
                            int pType = pointer.getType();
                            if (pType == 0) break;
                            prefixBounds.x += pointer.getX();
                            prefixBounds.y += pointer.getY();
                            pointer = pointer.parent();
                        }
                    }

                    int er;
                    // If visibleEnd reaches the child's end, the handle sits at the child's right
                    // edge; otherwise at the caret x relative to the run.
                    if (visibleEnd >= drawEnd) {
                        er = child.getX() + child.getWidth();
                    } else {
                        Rectangle handleBounds = new Rectangle();
                        this.host.computeBounds(visibleEnd, handleBounds);
                        er = handleBounds.x - prefixBounds.x;
                    }

                    float localRight = er * zoomState + x;
                    // The handle is a thin bar ending at the right edge, max(1, 2 × zoom) wide; at
                    // zoom 2 that is 4 pixels.
                    float localLeft = localRight - Math.max(1.0f, 2.0f * zoomState);

                    Rect endRect = this.endRect;
                    if (endRect == null) {
                        this.endRect = new Rect((int) localLeft, (int) ty, (int) localRight, (int) by);
                        this.endZoom = zoomState;
                        endAnchor = this.end;
                        endOffset = drawEnd;
                    } else if (endAnchor != this.end) {
                        tags = DebugConfig.tags;
                        endRect.set((int) localLeft, (int) ty, (int) localRight, (int) by);
                        this.endZoom = zoomState;
                        endAnchor = this.end;
                        endOffset = drawEnd;
                    } else {

                        int pr = endRect.right;
                        int nr = (int) localRight;
                        // With the same anchor, the handle moves when the new right edge is
                        // further right and the stored bottom is not below the new one, when the
                        // stored bottom is above the new one, or when the stored offset is not
                        // after this child's end.
                        boolean grewRight = pr < nr && endRect.bottom <= (int) by;
                        boolean movedUp = endRect.bottom < (int) by;
                        boolean offsetLower = endOffset <= drawEnd;

                        tags = DebugConfig.tags;

                        if (grewRight || movedUp || offsetLower) {
                            endRect.set((int) localLeft, (int) ty, nr, (int) by);
                            this.endZoom = zoomState;
                            endOffset = drawEnd;
                        }
                    }
                    endVisible = true;

                    tags = DebugConfig.tags;
                }
            }
            child = child.nextSibling();
        }
    }

    /**
     * Clears only the handle state, so the next draw captures fresh handles; the ranges, the
     * selection and bounds are kept.
     */
    @Override
    public final void reset() {
        this.startRect = null;
        this.endRect = null;
        this.startZoom = 0;
        this.endZoom = 0;
        this.startAnchor = 0;
        this.endAnchor = 0;
        this.startOffset = 0;
        this.endOffset = 0;
        this.startVisible = false;
        this.endVisible = false;
    }

    @Override
    public final void sortEntries() {
        // Keeps the cursor on the same Range: it is taken before the sort and found again
        // afterwards with indexOf.
        synchronized (ranges) {
            Range current = (currentIndex >= 0 && currentIndex < ranges.size()) ? ranges.get(currentIndex) : null;
            java.util.Collections.sort(ranges, new OrderComparator(0));
            if (current != null) {
                currentIndex = ranges.indexOf(current);
            }
        }
    }

    @Override
    public final void addRange(long start, long end, boolean active) {
        synchronized (ranges) {
            // The old size is the index the new range gets, so an active add makes it current. An
            // inactive add leaves the cursor as it is, possibly −1.
            if (active) {
                currentIndex = ranges.size();
            }
            ranges.add(new Range(start, end));
        }
        updateHighlight();
    }

    /**
     * A snapshot taken under the ranges lock, pairing a range with whether it was current, so
     * painting can run outside the lock.
     */
    public static final class RangeHighlight {
        public final Range range;
        public final boolean active;

        public RangeHighlight(Range range, boolean active) {
            this.range = range;
            this.active = active;
        }
    }

    // The highlight members of Selection, answered by the selection's own state.
    @Override
    public final boolean acceptsPosition(long offset) {
        // Answered by the start-handle test, so it holds only after a draw captured a handle at
        // that offset.
        return hasStartCaret(offset);
    }

    @Override
    public final boolean acceptsEnd(long offset) {
        return hasEndCaret(offset);
    }

    /**
     * Returns the stored start handle at its capture zoom, unlike getStartRect, which rescales it.
     */
    @Override
    public final Rect getRect() {
        return startRect;
    }

    /**
     * Returns the stored end handle, unscaled.
     */
    @Override
    public final Rect getClipRect() {
        return endRect;
    }

    @Override
    public final boolean isLocked() {
        return !enabled;
    }

    /**
     * Looks only at the plain pair, whatever the mode.
     */
    @Override
    public final boolean isReversed() {
        return start > end;
    }

    @Override
    public final boolean isVisible() {
        return startVisible || endVisible;
    }

    /**
     * Only forgets bounds; the handles and ranges are kept.
     */
    @Override
    public final void refresh() {
        clearBounds();
    }

    @Override
    public final void release() {
        reset();
    }
}
