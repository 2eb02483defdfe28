/*
 * Moves the page list to a given page and then reveals the cursor, retrying through scheduleAction
 * until the page is on screen. It does nothing if the view is detached or the page list or
 * controller is missing. The attempt count is only incremented and passed on here.
 */
package app.print.render;

import app.tasks.RenderState;

import com.google.android.spw.wp.control.PrintWord;

public final class PageNavigationTask implements Runnable {
    public final int index;
    public final String selectionKey;
    public final int step;
    public final PrintWord word;

    public PageNavigationTask(PrintWord printWord, int index, int step, String selectionKey) {
        this.word = printWord;
        this.index = index;
        this.step = step;
        this.selectionKey = selectionKey;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PrintWord printWord = this.word;
        int pageIndex = this.index;
        int attempt = this.step;
        String key = this.selectionKey;
        if (printWord.isViewAttached() && printWord.pageList != null && printWord.controller != null) {
            if (printWord.pageList.getWidth() > 0 && printWord.pageList.getHeight() > 0) {
                int pageCount = printWord.controller.getPageCount();
                // Clamps the index into range. With 5 pages an index of 7 becomes 4. A negative
                // index becomes 0. With 0 pages only the lower clamp applies.
                if (pageCount > 0 && pageIndex >= pageCount) {
                    pageIndex = pageCount - 1;
                }
                if (pageIndex < 0) {
                    pageIndex = 0;
                }
                // Jump first and check again on the next run, because the page's items are not
                // laid out until after the jump.
                if (!printWord.isPageVisible(pageIndex)) {
                    if (printWord.debugEnabled) {
                        printWord.pageList.getCurrentIndex();
                    }
                    printWord.jumpToPage(pageIndex);
                    printWord.scheduleAction(pageIndex, attempt + 1, key);
                } else if (printWord.pageList != null && printWord.pageList.isReady()) {
                    long position = RenderState.Holder.INSTANCE.activePosition;
                    // A negative shared position means there is no cursor to reveal.
                    if (position >= 0) {
                        printWord.idleCount = 0L;
                        // Marks the word busy only when the list is neither scrolling nor zooming.
                        if (!printWord.pageList.isScrolling() && !printWord.pageList.isZooming()) {
                            printWord.busy = true;
                        }
                        printWord.cancelled2 = true;
                        printWord.revealCursor(position, false);
                    }
                }
            } else {
                // The list is not measured yet; try again later.
                printWord.scheduleAction(pageIndex, attempt + 1, key);
            }
        }
    }
}
