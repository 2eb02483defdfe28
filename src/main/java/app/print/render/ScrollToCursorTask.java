/*
 * Scrolls the page list so the cursor is in view. The cursor is the shared active position, or the
 * last render time when that is negative. If both are negative the task does nothing. On the
 * typing path it finds the cursor's page item. While the keyboard is adjusting, it animates a
 * scroll that keeps the cursor in a band above the keyboard. It then notifies the presenter's
 * listener. Every path that gets past the early returns ends by revealing the cursor at the chosen
 * position.
 */
package app.print.render;


import android.os.Handler;
import android.widget.Scroller;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.tasks.RenderState;

import control.ControlListener;

import com.google.android.spw.system.SystemListener;
import com.google.android.spw.system.beans.pagelist.APageListItem;
import com.google.android.spw.system.beans.pagelist.APageListView;
import com.google.android.spw.system.beans.pagelist.PageListLayout;
import com.google.android.spw.wp.control.PrintWord;

public final class ScrollToCursorTask implements Runnable {
    public final boolean animate;
    public final boolean fromTyping;
    public final PrintWord word;

    public ScrollToCursorTask(PrintWord printWord, boolean fromTyping, boolean animate) {
        this.word = printWord;
        this.fromTyping = fromTyping;
        this.animate = animate;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PrintWord printWord = this.word;
        boolean fromTyping = this.fromTyping;
        boolean animate = this.animate;
        if (printWord.isViewAttached()) {
            // Typing while no IME adjustment is under way ends any IME zoom settling on the page
            // list.
            if (fromTyping && !printWord.imeAdjusting) {
                printWord.pageList.setImeZoomSettling(false);
            }
            RenderState renderState = RenderState.Holder.INSTANCE;
            long position = renderState.activePosition;
            if (position < 0L) {
                position = printWord.lastRenderTime;
                if (position < 0L) {
                    return;
                }
            }
            // The typing path needs the cursor's page to have a laid-out item. If it is missing,
            // the task returns without revealing the cursor.
            if (fromTyping) {
                int index = printWord.findPageIndex(position);
                if (index < 0) {
                    return;
                }
                APageListItem item = printWord.pageList.findItem(index);
                if (item == null) {
                    return;
                }
                if (printWord.debugEnabled) {
                    printWord.pageList.getHeight();
                    printWord.pageList.getZoom();
                    item.getTop();
                    item.getLeft();
                }
                if (printWord.imeAdjusting) {
                    // Cleared before the checks and set again only when a scroll is actually
                    // started below.
                    printWord.measuring = false;
                    APageListView aPageListView = printWord.pageList;
                    if (aPageListView != null && printWord.controller != null && position >= 0L) {
                        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(aPageListView);
                        int imeBottom;
                        // WindowInsetsCompat type 8 is the IME type. A hidden keyboard or missing
                        // insets gives a bottom of 0, which falls back to a plain scroll to the
                        // item.
                        if (insets != null && insets.isVisible(8)) {
                            imeBottom = insets.getInsets(8).bottom;
                        } else {
                            imeBottom = 0;
                        }
                        if (imeBottom <= 0) {
                            printWord.scrollToItemAt(item, position);
                        } else {
                            int[] location = new int[2];
                            printWord.pageList.getLocationInWindow(location);
                            int windowTop = location[1];
                            // The visible height is the space from the list's top in the window
                            // down to the keyboard, at most the list's own height. If that space
                            // is not positive, the full height is used, and the result is never
                            // below 120.
                            int min = Math.min(printWord.pageList.getRootView().getHeight() - imeBottom - windowTop, printWord.pageList.getHeight());
                            int visibleHeight = Math.max(min <= 0 ? printWord.pageList.getHeight() : min, 120);
                            int[] scrollOffset = printWord.getAtTime(item.getPageIndex(), position);
                            if (scrollOffset != null) {
                                int offsetY = scrollOffset[1];
                                // The zoom is floored at 0.0001 so the scaled offset stays
                                // meaningful when the zoom reads as zero.
                                float zoom = Math.max(printWord.pageList.getZoom(), 0.0001f);
                                float itemTop = item.getTop();
                                float scaledOffset = offsetY * zoom;
                                float cursorY = itemTop + scaledOffset;
                                // With a visible height of 1000 the comfortable band is 600 to 880
                                // and the target is 730. Take an item top of 350, an offsetY of
                                // 1200 and a zoom of 0.5. The scaled offset is 600 and the cursor
                                // is at 950, outside the band, so a scroll is needed.
                                int lower = (visibleHeight * 60) / 100;
                                int upper = (visibleHeight * 88) / 100;
                                int target = (visibleHeight * 73) / 100;
                                // Scroll only when the cursor is outside the comfortable band above the keyboard.
                                if (!(cursorY >= lower) || !(cursorY <= upper)) {
                                    // In that example desiredTop = 730 - 600 = 130.
                                    int desiredTop = (int) (target - scaledOffset);
                                    int maxTop;
                                    if (printWord.redrawPending) {
                                        maxTop = 0;
                                    } else {
                                        // A pending redraw caps the item top at 0. Otherwise the
                                        // cap is 20% of the visible height, which is 200 in the
                                        // example.
                                        maxTop = (visibleHeight * 20) / 100;
                                    }
                                    // In the example, 130 is under the cap, so dy = 130 - 350 =
                                    // -220.
                                    int dy = (desiredTop > maxTop ? maxTop : desiredTop) - item.getTop();
                                    if (dy != 0) {
                                        // The duration is at least 400 ms and about 0.7 ms per
                                        // pixel beyond that. A dy of -220 gives 400.
                                        int duration = Math.max(400, (int) (Math.abs(dy) * 0.7f));
                                        Handler handler = printWord.handler;
                                        if (handler != null) {
                                            printWord.relayoutRequested = true;
                                            handler.removeCallbacks(printWord.dispatchTask);
                                            // The dispatch task is rescheduled for 100 ms after
                                            // the animation ends. Any earlier posting is removed
                                            // first, so only one is pending.
                                            printWord.handler.postDelayed(printWord.dispatchTask, duration + 100);
                                        }
                                        // Stores the scroll distance and duration in these fields
                                        // while the measuring flag is set.
                                        printWord.lastMeasuredWidth = dy;
                                        printWord.lastMeasuredHeight = duration;
                                        printWord.measuring = true;
                                        PageListLayout scrollHandler = printWord.pageList.layoutState;
                                        if (scrollHandler != null) {
                                            Scroller scroller = scrollHandler.scroller;
                                            if (scroller != null && scrollHandler.attachedView != null) {
                                                // The last position is reset to 0,0 because the
                                                // scroller starts from 0,0 and the layout applies
                                                // movement relative to it.
                                                scrollHandler.lastY = 0;
                                                scrollHandler.lastX = 0;
                                                scroller.startScroll(0, 0, 0, dy, duration);
                                                scrollHandler.scheduleScroll();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A negative active position means the position came from the last render
                    // time. In that case the page is centered using the x offset at that position.
                    // Otherwise the cancel flag and frame time are set.
                    if (renderState.activePosition < 0L) {
                        int[] scrollOffset = printWord.getAtTime(index, position);
                        if (scrollOffset != null) {
                            int offsetX = scrollOffset[0];
                            printWord.centerPageItem(index, printWord.pageList.getZoom(), offsetX, 0);
                        }
                    } else {
                        printWord.cancelled = true;
                        printWord.frameTime = System.currentTimeMillis();
                    }
                } else if (!animate) {
                    printWord.scrollToItemAt(item, position);
                }
                if (!printWord.imeAdjusting) {
                    Presenter presenter = printWord.presenter;
                    if (presenter != null) {
                        ControlListener controlListener = (ControlListener) presenter.listener;
                        if (controlListener != null) {
                            controlListener.getClass();
                        }
                    }
                }
                // The presenter's listener is updated on the typing path, whether or not the
                // keyboard is adjusting.
                Presenter presenter = printWord.presenter;
                if (presenter != null) {
                    SystemListener listener = presenter.listener;
                    if (listener != null) {
                        listener.update();
                    }
                }
            }
            printWord.revealCursor(position, false);
        }
    }
}
