package app.layout;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.config.DebugConfig;
import app.style.Document2;
import app.style.ViewContext;
import selection.PageHost;

/**
 * ControlHost's layout state: lays the document's sections out, page after page, into the host's
 * page list, and keeps the caches and queues of one layout run.
 */
public final class LayoutEngine {
    public final ControlHost host;
    public final boolean debugEnabled = DebugConfig.isEnabled();
    public final AtomicInteger pendingLayouts = new AtomicInteger();
    public volatile boolean layoutActive;
    public boolean layoutFailed;
    public boolean finished;
    /** The document offset the next page starts at. */
    public long nextOffset;
    /** How the document is laid out (in pages), the page's geometry and the paragraph's settings of the run. */
    public app.timeline.MeasureSpec layoutContext;
    public app.timeline.FrameMetrics pageGeometry;
    public app.timeline.ViewBounds layoutParams;
    public PageHost pageHost;
    public Document2 document;
    public PageLayout breakPage;
    public PageLayout relayoutPage;
    public final HashMap<Object, AppOpenAdHolder> layoutCacheA = new HashMap<>();
    public final HashMap<Object, AppOpenAdHolder> layoutCacheB = new HashMap<>();
    public AppOpenAdHolder cachedFrameA;
    public AppOpenAdHolder cachedFrameB;
    public AppOpenAdHolder cachedFrameC;
    public AppOpenAdHolder cachedFrameD;
    public Object primaryQueue;
    public Object secondaryQueue;
    public final ArrayList<Object> pendingFloats = new ArrayList<>();
    public Handler handler;
    /** The table layout of the run: keeps where a table cut by a page goes on. */
    public final NativeAdSlot tableLayout = new NativeAdSlot(null);

    public LayoutEngine(ControlHost host) {
        this.host = host;
    }

    public boolean isLayoutFinished() {
        return finished;
    }

    /** Starts a layout run from the document's start. */
    public void prepare() {
        pageHost = host.word;
        document = host.getDocument();
        nextOffset = 0L;
        finished = document == null;
        host.lines.clear();
        while (host.firstChild != null) {
            host.removeChild(host.firstChild, true);
        }
    }

    /**
     * Lays out the next page of the document, or ends the run: the paragraphs from where the last
     * page ended, each broken into lines (TextLayoutUtils.breakAndLayoutLine) inside the section's
     * margins, until the page is full or a page break ends it. The page stands under the one before.
     */
    public void advanceLayout() {
        if (finished || document == null) {
            finished = true;
            return;
        }
        layoutActive = true;
        try {
            ViewContext section = document.findSegment(nextOffset);
            if (section == null || section.getEnd() <= nextOffset) {
                finished = true;
                return;
            }
            if (layoutContext == null) {
                layoutContext = new app.timeline.MeasureSpec();
                layoutContext.mode = 1;
                pageGeometry = new app.timeline.FrameMetrics();
                layoutParams = new app.timeline.ViewBounds();
            }
            app.timeline.FrameMetrics page = pageGeometry;
            app.style.StyleDecoder.INSTANCE.fillMetrics(page, section.getElementData());
            PageLayout view = new PageLayout(section);
            view.parent = host; // its pieces find their host and document while they are measured (a shape's text box)
            view.pageIndex = host.lines.size();
            view.startOffset = nextOffset;
            view.width = page.width;
            view.height = page.height;
            PageLayout before = host.getLine(view.pageIndex - 1);
            view.offsetY = before == null ? 0 : before.offsetY + before.height;
            // fillMetrics keeps the left and right margins (keys 8194, 8195) in marginTop and
            // marginBottom, the top and bottom ones (8196, 8197) in marginLeft and marginRight
            int bottom = page.height - page.marginRight;
            int y = page.marginLeft;
            long pos = nextOffset;
            int result = 0;
            com.google.android.spw.system.ControlContext control = host.getControl();
            while (pos < section.getEnd() && result == 0) {
                ViewContext element = document.findElement(pos);
                if (element == null) {
                    break;
                }
                // a paragraph of a table (key 4107, its table level): the table holding it is laid out
                // row by row (NativeAdSlot, resumed where the last page cut it), as BlockLayoutElement does
                ViewContext table = app.style.StyleDecoder.hasAttribute(element.getElementData(), (short) 4107)
                        ? ((app.index.TileIndex) document).resolveElement(pos) : null;
                CellBorderLayer box = table != null && table.getType() == 2
                        ? (CellBorderLayer) ElementFactory.create(control, table, null, 9) : new CellBorderLayer(element);
                view.addChild(box);
                box.setPosition(pos);
                box.offsetX = page.marginTop;
                box.offsetY = y;
                int width = page.width - page.marginTop - page.marginBottom;
                if (box instanceof TableBorderElement) {
                    if (pos == table.getStart()) {
                        tableLayout.reset();
                    }
                    result = tableLayout.layoutLine(control, document, host, layoutContext, page, layoutParams,
                            (TableBorderElement) box, pos, width, bottom - y, view.firstChild == box ? 1 : 0,
                            tableLayout.pending != null);
                } else {
                app.style.StyleDecoder.INSTANCE.computeLayout(control, layoutParams, element.getElementData());
                result = app.textlayout.TextLayoutUtils.breakAndLayoutLine(control, document, layoutContext, page,
                        layoutParams, box, pos, width, bottom - y,
                        view.firstChild == box ? 1 : 0);
                }
                if (box.firstChild == null) {
                    view.removeChild(box, true);
                    break;
                }
                y += box.height;
                pos = box.nextPos;
            }
            // a page that could take nothing ends the run rather than repeating itself
            view.endOffset = pos > nextOffset ? pos : section.getEnd();
            nextOffset = view.endOffset;
            host.addChild(view);
            host.lines.add(view);
            finished = nextOffset >= document.getLength();
        } finally {
            layoutActive = false;
        }
    }

    /** Lays a page out again at its own offsets. */
    public void layoutParagraph(PageLayout page) {
        relayoutPage = page;
    }

    /** Ends the layout of a page started by ControlHost.loadLine. */
    public void endLayout() {
        relayoutPage = null;
        pendingLayouts.decrementAndGet();
    }

    /** After a layout step of host: the page list of its view shows the pages laid out so far. */
    public static void linesLaidOut(Object host) {
        com.google.android.spw.wp.control.PrintWord printWord = ((ControlHost) host).word.getPrintWord();
        if (printWord != null && printWord.pageList != null) {
            printWord.pageList.post(printWord.pageList::requestLayout);
        }
    }
}
