package com.google.android.spw.system.beans.pagelist;

import android.graphics.RectF;
import android.view.ViewGroup;

import com.google.android.spw.system.ControlContext;

/**
 * One page of the page list view: a view of the page's size at the list's zoom, drawing its page
 * through its subclass. The list sets its page with setPageItem and recycles it with onRecycle.
 */
public abstract class APageListItem extends ViewGroup {

    public APageListView listView;
    public ControlContext control;
    public int pageIndex;
    /** The page's size at zoom 1. */
    public int pageWidth;
    public int pageHeight;
    /** The selection's bounds on this item as last drawn (null when none shows here), at selectionZoom. */
    public RectF selectionBounds;
    public float selectionZoom;

    public APageListItem(APageListView listView, int pageWidth, int pageHeight) {
        super(listView.getContext());
        this.listView = listView;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        setWillNotDraw(false);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /** Shows page pageIndex, of the given size at zoom 1, in this item. */
    public void setPageItem(int pageIndex, int pageWidth, int pageHeight) {
        this.pageIndex = pageIndex;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        invalidate();
    }

    /** The page's content changed: draw it again. */
    public void invalidateContent() {
        postInvalidate();
    }

    /** The item leaves the screen and may be given another page. */
    public void onRecycle() {
    }

    /** The list is closed: let go of the list and the control. */
    public void releaseResources() {
        listView = null;
        control = null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }

    /** The page is on screen (app.tasks.DispatchRunnable's last kind sets the focus on it only then). */
    public boolean isActive() {
        return isShown();
    }
}
