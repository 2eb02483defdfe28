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
    public Object layoutContext;
    public Object pageGeometry;
    public Object layoutParams;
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
    }

    /** Lays out the next section of the document as a page of the host, or ends the run. */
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
            PageLayout page = new PageLayout(section);
            page.pageIndex = host.lines.size();
            page.startOffset = nextOffset;
            page.endOffset = section.getEnd();
            host.lines.add(page);
            nextOffset = section.getEnd();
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
