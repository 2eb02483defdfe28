/*
 * Brings the current highlight of a Word document into view, one step per run. Each run checks
 * that the view, presenter, controller and page list exist, that the control is a Word and that
 * its highlight has a selection. If a check fails, the run returns and the loop stops. Otherwise
 * the run jumps or scrolls toward the start page and reposts itself through postDelayedAction with
 * attempt plus one. This repeats until the start or end of the selection is measured inside the
 * viewport. That run stores the page items, requests layout and sets the focus location instead of
 * reposting. This class only increments the attempt; it never compares it against a limit.
 */
package app.print.render;

import android.graphics.Rect;

import com.google.android.spw.java.awt.Rectangle;
import com.google.android.spw.system.beans.pagelist.APageListItem;
import com.google.android.spw.system.beans.pagelist.APageListView;
import com.google.android.spw.wp.control.PrintWord;
import com.google.android.spw.wp.control.Word;

import selection.Selection;

public final class HighlightScrollTask implements Runnable {
    /**
     * First page of the selection; jumps and retries always target this page.
     */
    public final int startPage;
    public final String selectionKey;
    /**
     * Last page of the selection; used when the start cannot be reached by offset or its rectangle
     * is off screen.
     */
    public final int endPage;
    public final PrintWord word;
    /**
     * Retry counter carried from post to post; each repost passes this value plus one.
     */
    public final int attempt;

    public HighlightScrollTask(PrintWord printWord, int startPage, int endPage, int attempt, String selectionKey) {
        this.word = printWord;
        this.startPage = startPage;
        this.endPage = endPage;
        this.attempt = attempt;
        this.selectionKey = selectionKey;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PrintWord printWord = this.word;
        if (printWord.isViewAttached() && printWord.isWordView()) {
            Presenter presenter = printWord.presenter;
            if (presenter != null && printWord.controller != null) {
                APageListView aPageListView = printWord.pageList;
                if (aPageListView != null) {
                    Object control = presenter.word;
                    if (control instanceof Word) {
                        Selection highlight = ((Word) control).getHighlight();
                        if (highlight != null && highlight.hasSelection()) {
                            int width = aPageListView.getWidth();
                            int startPage = this.startPage;
                            int endPage = this.endPage;
                            int attempt = this.attempt;
                            String key = this.selectionKey;
                            // A list with zero width or height has not been measured yet, so the
                            // whole check is retried later.
                            if (width > 0 && aPageListView.getHeight() > 0) {
                                // The start page is not on screen: jump there first, then retry so
                                // the items exist on the next run.
                                if (!printWord.isPageVisible(startPage)) {
                                    if (printWord.debugEnabled) {
                                        aPageListView.getCurrentIndex();
                                        aPageListView.getChildCount();
                                    }
                                    printWord.jumpToPage(startPage);
                                    printWord.postDelayedAction(startPage, endPage, attempt + 1, key);
                                } else {
                                    APageListItem startItem = aPageListView.findItem(startPage);
                                    APageListItem endItem = aPageListView.findItem(endPage);
                                    // Neither page has a laid-out item yet, so there is nothing to
                                    // measure against; jump and retry.
                                    if (startItem == null && endItem == null) {
                                        printWord.jumpToPage(startPage);
                                        printWord.postDelayedAction(startPage, endPage, attempt + 1, key);
                                    } else {
                                        Rect endRect = null;
                                        Rect startRect = null;
                                        // Any failure while reading the caret rectangles leaves
                                        // them null, which sends the run down the offset-based
                                        // path below.
                                        try {
                                            startRect = highlight.getStartRect();
                                            endRect = highlight.getEndRect();
                                        } catch (Throwable ignored) {
                                        }
                                        long end = -1L;
                                        // Without rectangles the run scrolls by document offset,
                                        // then always reposts so a later run can measure
                                        // rectangles.
                                        if (startRect == null && endRect == null) {
                                            long start = -1L;
                                            try {
                                                start = highlight.getStartOffset();
                                                end = highlight.getEndOffset();
                                            } catch (Throwable ignored) {
                                            }
                                            // If scrolling to the start offset fails and the
                                            // selection spans pages, scroll to its last character
                                            // on the end page. With start 10 and end 15 this
                                            // scrolls to 14. If the offsets could not be read,
                                            // start is -1 and end is -1, so it scrolls to max(-1,
                                            // -2), which is -1.
                                            if (!printWord.scrollToPosition(startPage, start) && endPage != startPage) {
                                                printWord.scrollToPosition(endPage, Math.max(start, end - 1L));
                                            }
                                            try {
                                                aPageListView.requestLayout();
                                            } catch (Throwable ignored) {
                                            }
                                            printWord.postDelayedAction(startPage, endPage, attempt + 1, key);
                                        } else {
                                            long start = -1L;
                                            try {
                                                start = highlight.getStartOffset();
                                                end = highlight.getEndOffset();
                                            } catch (Throwable ignored) {
                                            }
                                            boolean endInView = false;
                                            // A start caret counts only when a start rectangle
                                            // exists and the highlight reports a caret at the
                                            // start offset.
                                            boolean startCaret = startRect != null && highlight.hasStartCaret(start);
                                            boolean startInView;
                                            // The start edge is tested at the rectangle's
                                            // top-left, with the rectangle's height, mapped
                                            // through the start page item.
                                            if (PrintWord.isItemVisible(startRect, startCaret, startItem) && startItem != null) {
                                                Rectangle rectangle = new Rectangle();
                                                float left = startRect.left;
                                                int top = startRect.top;
                                                printWord.computeRect(rectangle, left, top, startRect.bottom - top, startItem);
                                                startInView = printWord.isRectInView(rectangle);
                                            } else {
                                                startInView = false;
                                            }
                                            // The end edge is tested at the rectangle's
                                            // bottom-right corner, with the same height rule,
                                            // mapped through the end page item.
                                            if (PrintWord.isItemVisible(endRect, endRect != null && highlight.hasEndCaret(end), endItem)
                                                    && endItem != null) {
                                                Rectangle rectangle = new Rectangle();
                                                float right = endRect.right;
                                                int bottom = endRect.bottom;
                                                printWord.computeRect(rectangle, right, bottom, bottom - endRect.top, endItem);
                                                endInView = printWord.isRectInView(rectangle);
                                            }
                                            // Both ends are still outside the viewport, so the run
                                            // jumps back to the start page and tries again.
                                            if (!startInView && !endInView) {
                                                printWord.jumpToPage(startPage);
                                                printWord.postDelayedAction(startPage, endPage, attempt + 1, key);
                                            } else {
                                                // At least one end is visible. Remember the items
                                                // that were found, and keep any item left from
                                                // before when one is null.
                                                if (startItem != null) {
                                                    printWord.startItem = startItem;
                                                }
                                                if (endItem != null) {
                                                    printWord.endItem = endItem;
                                                }
                                                try {
                                                    aPageListView.requestLayout();
                                                } catch (Throwable ignored) {
                                                }
                                                // Ends the retry loop: this branch posts no further
                                                // run.
                                                printWord.setFocusLocation(true);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // The list has not been measured yet; retry without moving.
                                printWord.postDelayedAction(startPage, endPage, attempt + 1, key);
                            }
                        }
                    }
                }
            }
        }
    }
}
