/*
 * Handles a click on one search tab. When the tab is not already selected and a tab listener is
 * set, it reaches the owning search activity through the listener. It then moves that activity's
 * ViewPager2 to targetIndex with smooth scrolling.
 */
package app.operate;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.callbacks2.PageManagerCallback;

import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.SearchTabView;

public final class SearchTabClickListener implements View.OnClickListener {
    public final SearchTabView tabView;
    public final int targetIndex;

    public SearchTabClickListener(SearchTabView tabView, int targetIndex, String contentDescription) {
        this.tabView = tabView;
        this.targetIndex = targetIndex;
    }

    @Override
    public final void onClick(View v) {
        SearchTabView tabView = this.tabView;
        // Clicking the already selected tab does nothing.
        if (tabView.selectedIndex != this.targetIndex) {
            SearchTabView.OnTabSelectListener listener = tabView.tabListener;
            if (listener != null) {
                PdfAndFolderSearchActivity activity =
                        ((PdfAndFolderSearchActivity) ((PageManagerCallback) listener).getOwner());
                ViewPager2 viewPager = activity.viewPager;
                if (viewPager != null) {
                    // The flag is raised only when a pager exists and before the page change is
                    // requested.
                    activity.isTabSwitching = true;
                    viewPager.setCurrentItem(this.targetIndex, true);
                }
            }
        }
    }
}
