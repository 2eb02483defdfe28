/*
 * Clears the temporary link highlight that PageHandler sets, and is posted 400 ms after a link
 * tap. When the owner is still attached, it turns off controller2's highlight and redraws the
 * recorded item, or the list's current page view when none was recorded. It leaves controller2 and
 * currentItem set.
 */
package com.google.android.spw.wp.control;

import app.layout.BaseView;

import android.view.View;

import com.google.android.spw.system.beans.pagelist.APageListView;

public final class ScrollListener implements Runnable {
    public final PrintWord owner;

    public ScrollListener(final PrintWord word) {
        this.owner = word;
    }

    @Override
    public final void run() {
        Object lock = PrintWord.LOCK;
        PrintWord word = this.owner;
        if (word.isViewAttached()) {
            BaseView highlightedView = word.controller2;
            if (highlightedView != null) {
                highlightedView.highlighted = false;
            }
            View item = word.currentItem;
            // With no recorded item, the list's current page is redrawn instead, and nothing is
            // redrawn without a list.
            if (item == null) {
                APageListView listView = word.pageList;
                if (listView != null) {
                    item = listView.getCurrentPageView();
                } else {
                    item = null;
                }
            }
            if (item != null) {
                item.invalidate();
            }
        }
    }
}
