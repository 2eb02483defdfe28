package com.google.android.spw.system.beans.pagelist;

import android.view.View;
import android.widget.Scroller;

/** The page list's scroll state: the pending offsets, its scroller and the view it scrolls. */
public class PageListLayout {
    public int pendingOffsetX;
    public int pendingOffsetY;
    public Scroller scroller;
    public View attachedView;
    public int lastX;
    public int lastY;
    /** Runs the scroller's next step on the view's next frame. */
    public final Runnable step = this::scheduleScroll;

    /** Moves the view by the scroller's progress since the last step, and asks for the next step while it runs. */
    public void scheduleScroll() {
        if (scroller == null || attachedView == null || !scroller.computeScrollOffset()) {
            return;
        }
        int x = scroller.getCurrX();
        int y = scroller.getCurrY();
        attachedView.scrollBy(x - lastX, y - lastY);
        lastX = x;
        lastY = y;
        attachedView.postOnAnimation(step);
    }
}
