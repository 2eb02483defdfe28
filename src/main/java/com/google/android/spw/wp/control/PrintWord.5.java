package com.google.android.spw.wp.control;

import app.tasks.RenderState;
import app.tasks2.CursorBackendMapper;

import app.layout.BaseView;
import layout.CellView;
import app.layout.ControlHost;
import app.layout.PageLayout;

import debug.DebugConfig;

import style.ContainerNode;
import app.style.Document2;
import app.style.StyleDecoder;
import app.style.ViewContext;

import app.timeline.LayoutBox;
import app.timeline.LayoutFrame;
import app.timeline.LayoutNode;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.FrameLayout;
import com.google.android.spw.system.beans.pagelist.APageListItem;
import com.google.android.spw.system.beans.pagelist.APageListView;

import app.theme2.RenderConfig;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

import callbacks.PageCallbacks;

import app.print.render.Presenter;

import app.index.DocumentNode;
import app.index.TileIndex;

import text.LineEntry;
import pdf.text.layout.TextLine;

import selection.Selection;

import app.font2.FontManager;

public class PrintWord extends FrameLayout implements PageCallbacks {
    public static final Object LOCK = new Object();
    public final boolean debugEnabled = DebugConfig.isEnabled();
    public ControlHost controller;
    public APageListView pageList;
    public Presenter presenter;
    public final Rect clipRect = new Rect();
    public final Rect clipRect2 = new Rect();
    public long anchorPage;
    public APageListItem startItem;
    public APageListItem endItem;
    public long highlightKeyTime;
    public int anchorX;
    public volatile boolean busy;
    public final AtomicLong requestCounter;
    public volatile boolean inFlight;
    public volatile long lastSeenPage;
    public volatile boolean cancelled2;
    public volatile long lastHighlightOffset;
    public Paint highlightPaint;
    public ValueAnimator animator;
    public boolean pending = false;
    public APageListItem currentItem;

    public long lastPage2 = -1L;
    public long endTime;
    public int lastPageIndex;

    public float downY = 0.0f;
    public final PageHandler handler = new PageHandler(this, Looper.getMainLooper());
    public float pressX = -1.0f;
    public float lastZoom2 = -1.0f;
    public float density;
    public int imeOffset = 0;
    public boolean touchMoved = false;
    public float lastZoom = -1.0f;
    public int lastHitIndex = 0;
    public boolean autoScroll = false;
    public int lastPage = Integer.MIN_VALUE;
    public final boolean[] pageFlags;
    public final Rect pageBounds;

    public final void resolveTouchPosition2() {
        long offsetAt;
        // -1 in both press coordinates means no touch is pending, so the whole method does
        // nothing.
        if (this.pressX != -1.0f || this.lastZoom2 != -1.0f) {
            System.currentTimeMillis();
            // Clears the in-progress flags and last seen page before a new hit test.
            this.busy = false;
            this.cancelled2 = false;
            this.lastSeenPage = -1L;
            APageListItem item = itemAt(this.pressX, this.lastZoom2);
            float touchX = this.pressX;
            float touchY = this.lastZoom2;
            boolean z = this.debugEnabled;
            ControlHost controller = this.controller;
            APageListView view = this.pageList;
            // Touches inside the page header or footer are left alone
            if (item != null && controller != null && view != null) {
                PageLayout page = controller.getPageLayout(item.getPageIndex());
                if (page != null) {
                    float zoom = view.getZoom();
                    // A zero or negative zoom would make the page coordinates below divide by
                    // zero, so the header and footer test is skipped.
                    if (!(zoom <= 0.0f)) {
                        // Converts view pixels to unzoomed page units, for example touch x 250 on
                        // an item at left 50 with zoom 2.0 gives page x 100.
                        int pageX = (int) ((touchX - item.getLeft()) / zoom);
                        int pageY = (int) ((touchY - item.getTop()) / zoom);
                        LayoutBox header = page.header;
                        LayoutBox footer = page.footer;
                        boolean inHeader = header != null && pageX >= header.x && pageX < header.x + header.width
                                && pageY >= header.y && pageY < header.y + header.height;
                        boolean inFooter = footer != null && pageX >= footer.x && pageX < footer.x + footer.width
                                && pageY >= footer.y && pageY < footer.y + footer.height;
                        if (inHeader || inFooter) {
                            if (z) {
                                item.getPageIndex();
                            }
                            return;
                        }
                    }
                }
            }
            boolean hitsTextAt = hitsTextAt(this.pressX, this.lastZoom2, item);
            if (!hitsTextAt) {
                offsetAt = offsetAtPoint(this.pressX, this.lastZoom2, item, true);
                // A miss in the strict lookup over a special element ends the touch handling here
                // instead of snapping to a nearby line.
                if (offsetAt == -1 && isSpecialElement(offsetAtPoint(this.pressX, this.lastZoom2, item, false))) {
                    return;
                }
                // Nothing was hit directly: retry at the vertical middle of the nearest line
                if (offsetAt == -1 && item != null) {
                    LayoutBox pageBox = controller.getPageLayout(item.getPageIndex());
                    if (pageBox != null) {
                        float zoom = view.getZoom();
                        item.getLeft();
                        int i3 = ((int) ((this.lastZoom2 - item.getTop()) / zoom)) + pageBox.y;
                        int[] iArr = {0};
                        LayoutNode line = findLineAt(pageBox, i3, 0, 0, iArr, new int[]{Integer.MAX_VALUE});
                        if (line != null) {
                            float top2 = item.getTop();
                            // Maps the middle of the found line back to view coordinates so the
                            // second hit test runs on the line's centre row rather than on the gap
                            // the touch fell into.
                            float mapValue2 = CursorBackendMapper.mapValue(line.getHeight() / 2.0f + iArr[0], pageBox.y, zoom, top2);
                            offsetAt = offsetAtPoint(this.pressX, mapValue2, item, true);
                            if (offsetAt == -1) {
                                LayoutNode child = line.lastChild();
                                if (child instanceof BaseView && child.getType() == 7) {
                                    LayoutBox box = (LayoutBox) child;
                                    offsetAt = box.endOffset;
                                    String text = ((BaseView) child).getText();
                                    if (text != null) {
                                        int length = text.length();
                                        // Step back over trailing line breaks
                                        while (length > 0) {
                                            int i4 = length - 1;
                                            if (text.charAt(i4) != '\n' && text.charAt(i4) != '\r') {
                                                break;
                                            }
                                            length--;
                                            offsetAt--;
                                        }
                                        // A run holding nothing but line breaks has no usable end,
                                        // so the caret goes to the next sibling on the same line,
                                        // or failing that to the run's start.
                                        if (length == 0) {
                                            LayoutNode layoutNode = box.nextNode;
                                            if (layoutNode != null && layoutNode.getParent() == line) {
                                                offsetAt = layoutNode.getOffset();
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
                    if (offsetAt == -1) {
                        this.presenter.session.config.getClass();
                        return;
                    }
                }
                // Images and special elements are not caret targets, so no caret is set on them.
                if ((!isImageElement(offsetAt) && !isSpecialElement(offsetAt))) {
                    int pageIndex = item != null ? item.getPageIndex() : -1;
                    // Move the caret off paragraphs that hold only blank text
                    if (offsetAt >= 0 && controller != null) {
                        try {
                            Document2 w = controller.word.getDocument();
                            if (w != null) {
                                ViewContext j2 = w.elementAt(offsetAt);
                                if (j2 != null) {
                                    boolean z2 = (j2 instanceof ContainerNode) && hasOnlyBlankText((ContainerNode) j2);
                                    boolean z3 = false;
                                    // An element of length one or less is checked against the
                                    // element that starts at its end, so a lone break just before
                                    // a blank paragraph also counts as blank.
                                    if (!z2 && (j2.getEnd() - j2.getStart() <= 1)) {
                                        ViewContext j3 = w.elementAt(j2.getEnd());
                                        if (j3 != null && j3.getStart() != j2.getStart() && (j3 instanceof ContainerNode)) {
                                            z3 = hasOnlyBlankText((ContainerNode) j3);
                                        }
                                    }
                                    boolean z4 = false;
                                    // At the very start of an element, the element before it is
                                    // examined, and if that one is a single character, the one
                                    // before that too.
                                    if (!z2 && !z3 && offsetAt == j2.getStart() && offsetAt > 0) {
                                        ViewContext j4 = w.elementAt(offsetAt - 1);
                                        if (j4 != null && j4.getStart() != j2.getStart()) {
                                            if ((j4 instanceof ContainerNode) && hasOnlyBlankText((ContainerNode) j4)) {
                                                z4 = true;
                                            } else if (j4.getEnd() - j4.getStart() <= 1 && j4.getStart() > 0) {
                                                ViewContext j5 = w.elementAt(j4.getStart() - 1);
                                                if (j5 != null && (j5 instanceof ContainerNode) && hasOnlyBlankText((ContainerNode) j5)) {
                                                    z4 = true;
                                                }
                                            }
                                        }
                                    }
                                    if (z2 || z3 || z4) {
                                        long d = j2.getStart();
                                        int i5 = 0;
                                        while (true) {
                                            // The walk back is capped at 50 elements so a long run
                                            // of blank or single-character paragraphs cannot loop
                                            // indefinitely; reaching the cap, the document start,
                                            // or an element that does not begin before the current
                                            // position puts the caret at offset 0.
                                            if (i5 < 50 && d > 0) {
                                                ViewContext j6 = w.elementAt(d - 1);
                                                if (j6 != null) {
                                                    long d2 = j6.getStart();
                                                    long a = j6.getEnd() - d2;
                                                    if (d2 < d) {
                                                        if (!(j6 instanceof ContainerNode) || !hasOnlyBlankText((ContainerNode) j6)) {
                                                            if (a > 1) {
                                                                // The caret lands on the last character of the
                                                                // nearest earlier element longer than one character,
                                                                // for example an element spanning 10 to 15 gives
                                                                // offset 14.
                                                                offsetAt = j6.getEnd() - 1;
                                                                break;
                                                            } else {
                                                                i5++;
                                                                d = d2;
                                                            }
                                                        } else {
                                                            i5++;
                                                            d = d2;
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
                        } catch (Exception e2) {
                        }
                    }
                    // The blank-paragraph walk can move the offset onto an image, so it is checked
                    // again.
                    if (isImageElement(offsetAt)) {
                        return;
                    }
                    // A caret offset that belongs to a page other than the touched one is dropped
                    // so the view does not jump to another page.
                    if (pageIndex >= 0) {
                        int i2 = pageIndexOf(offsetAt);
                        if (i2 >= 0 && i2 != pageIndex) {
                            return;
                        }
                    }
                    this.anchorPage = offsetAt;
                    int top3 = Integer.MIN_VALUE;
                    if (item != null && view != null && controller != null) {
                        LayoutBox pageBox = controller.getPageLayout(item.getPageIndex());
                        if (pageBox != null) {
                            float zoom = view.getZoom();
                            // Vertical touch position in document units, page top plus the
                            // unzoomed distance from the item's top; Integer.MIN_VALUE is kept
                            // when it cannot be computed.
                            top3 = ((int) ((this.lastZoom2 - item.getTop()) / zoom)) + pageBox.y;
                        }
                    }
                    this.anchorX = top3;
                    if (view != null) {
                        boolean scrolling = view.isScrolling();
                        // The caret update runs without its second option while the list is still
                        // scrolling.
                        setCursor(offsetAt, !scrolling);
                    }
                    boolean z5 = false;
                    if (view != null) {
                        // The soft keyboard counts as visible only when root insets exist and
                        // report the IME type visible.
                        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
                        if (insets != null && insets.isVisible(WindowInsetsCompat.Type.ime())) {
                            z5 = true;
                        }
                    }
                    // Scroll to the caret only while the soft keyboard is hidden
                    if (view != null && item != null && !z5) {
                        scrollToOffset(this.anchorPage);
                    }
                }
            }
        }
    }

    /**
     * Collects style values over the selected range and stores per-attribute flags in pageFlags: 0
     * bold, 1 italic, 2 uniform highlight, 3 underline, 4 strikethrough.
     */
    public final void applySelectionRange(Selection selection) {
        Throwable th;
        boolean[] zArr = this.pageFlags;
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
                // Orders anchor and focus so the range runs from the smaller to the larger offset
                // whatever the selection direction.
                long j2 = p <= v ? p : v;
                if (p <= v) {
                    p = v;
                }
                // The end is trimmed of a trailing newline so a selection ending at a paragraph
                // break does not pull in the next paragraph's styles.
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
                long j3 = j2;
                while (j3 < end) {
                    LayoutFrame frame = blockAt(j3, true);
                    if (frame != null) {
                        collectStyleValues(frame, runs, fontFamilies, fontSizes, highlights, underlines, strikes, bolds, italics);
                        inspectBlock(j3);
                    }
                    // Advances by at least one so the loop always progresses, jumping to the
                    // leaf's end when that lies beyond the current offset.
                    long next = 1L + j3;
                    ViewContext leaf = null;
                    if (document != null) {
                        leaf = document.leafAt(j3);
                    }
                    if (leaf != null && leaf.getEnd() > j3) {
                        next = leaf.getEnd();
                    }
                    j3 = next;
                }
                long j4 = j2;
                while (j4 < end) {
                    ViewContext element = document != null ? document.elementAt(j4) : null;
                    if (element == null || element.getAttributes() == null) {
                        break;
                    }
                    int y = StyleDecoder.instance.styleValue(element.getAttributes());
                    if (!alignments.contains(y)) {
                        alignments.add(Integer.valueOf(y));
                    }
                    int listId = StyleDecoder.getListId(element.getAttributes());
                    Presenter presenter;
                    TextLine textLine;
                    LineEntry entry;
                    int kind;
                    // List kind is 1 for an active list entry, 0 for an inactive one and -1 for no
                    // list or no entry.
                    if (listId > 0 && (presenter = this.presenter) != null && (textLine = presenter.session.textSource.getTextLine()) != null
                            && (entry = textLine.getEntry(listId)) != null) {
                        kind = entry.isActive() ? 1 : 0;
                    } else {
                        kind = -1;
                    }
                    if (!listKinds.contains(kind)) {
                        listKinds.add(Integer.valueOf(kind));
                    }
                    long a = element.getEnd();
                    // Stops if an element does not end past the current offset, which would
                    // otherwise loop forever.
                    if (a <= j4) {
                        break;
                    }
                    j4 = a;
                }
                FontManager fontManager = FontManager.getInstance();
                fontManager.getClass();
                zArr[0] = FontManager.allMatch(bolds, 1);
                zArr[1] = FontManager.allMatch(italics, 1);
                boolean z;
                // Highlight counts as uniform only when the first value is not -1 and every
                // collected value equals it; an empty list gives false.
                if (!highlights.isEmpty() && (((Integer) highlights.get(0)).intValue() != -1
                        && (highlights.isEmpty() ? false : FontManager.allMatch(highlights, ((Integer) highlights.get(0)).intValue())))) {
                    z = true;
                } else {
                    z = false;
                }
                zArr[2] = z;
                zArr[3] = FontManager.allMatch(underlines, 1);
                zArr[4] = FontManager.allMatch(strikes, 1);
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
     * RenderState.end runs in finally so the begin and end pair stays balanced even if refresh
     * throws.
     */
    public final void renderRange(long j, long j2) {
        RenderState.begin(j, j2);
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
     * Returns -1 when there is no controller, no element or child at the offset, missing
     * attributes, or any failure.
     */
    public final float measureSpan(long j) {
        ControlHost controller = this.controller;
        if (controller != null) {
            try {
                Word word = controller.word;
                if (word.getDocument() != null) {
                    ViewContext j2 = word.getDocument().elementAt(j);
                    if (j2 == null) {
                        return -1.0f;
                    }
                    ViewContext child = null;
                    if (j2 instanceof ContainerNode) {
                        ContainerNode x = (ContainerNode) j2;
                        child = x.childAt(j);
                    }
                    if (!(child == null || j2.getAttributes() == null || child.getAttributes() == null)) {
                        return StyleDecoder.instance.spanWidth(j2.getAttributes(), child.getAttributes());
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
            RenderConfig config = presenter.session.config;
            if (config != null) {
                config.getClass();
            }
        }
    }

    public final float getEdgeOffset(boolean z) {
        float f;
        // true selects the start clip rectangle, false the end one; an empty or missing rectangle
        // returns -1.
        Rect rect = !z ? this.clipRect2 : this.clipRect;
        if (rect != null && !rect.isEmpty()) {
            if (z) {
                // The edge is taken one pixel inside the rectangle so the point hits the line
                // rather than its border; negative results are clamped to 0.
                if (RenderConfig.startUsesBottom) {
                    f = ((float) rect.bottom) - 1.0f;
                } else {
                    f = ((float) rect.top) + 1.0f;
                }
            } else if (RenderConfig.endUsesTop) {
                f = ((float) rect.top) + 1.0f;
            } else {
                f = ((float) rect.bottom) - 1.0f;
            }
            if (f < 0.0f) {
                return 0.0f;
            }
            return f;
        }
        return -1.0f;
    }

    /**
     * Negative offsets, offsets with no page, or a page item not yet bound to that index leave the
     * stored start and end items unchanged.
     */
    public final void setPageItem(long j, boolean z) {
        APageListItem item;
        if (j >= 0) {
            APageListView view = this.pageList;
            if (view != null) {
                int i;
                try {
                    i = pageIndexOf(j);
                    if (i < 0) {
                        return;
                    }
                } catch (Throwable th) {
                    return;
                }
                item = view.getPageItem(i);
                if (item == null || item.getPageIndex() != i) {
                    return;
                }
                if (z) {
                    this.startItem = item;
                } else {
                    this.endItem = item;
                }
            }
        }
    }

    /**
     * Looks first for a text node of type 7 directly, then, for offsets inside a document node of
     * a TileIndex, for one inside the enclosing type 9 cell; null when neither yields a BaseView.
     */
    public final BaseView getTextElement(long j) {
        ControlHost controller = this.controller;
        if (controller == null) {
            return null;
        }
        try {
            LayoutNode layoutNode = controller.findNode(j, 7, false);
            if (layoutNode instanceof BaseView) {
                return (BaseView) layoutNode;
            }
            Document2 w = controller.word.getDocument();
            if ((w instanceof TileIndex) && (((TileIndex) w).nodeAt(j) instanceof DocumentNode)) {
                LayoutNode W = controller.findNode(j, 9, false);
                if (W instanceof CellView) {
                    LayoutNode F = ((LayoutBox) W).findNode(j, 7, false);
                    if (F instanceof BaseView) {
                        return (BaseView) F;
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
        return null;
    }
}
