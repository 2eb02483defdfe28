/*
 * Runnable that moves a viewer to a requested page and then resets its scroll handle. It does
 * nothing unless the view's context is a live IActivity and the page list exists. The page is
 * clamped into the document's range before the jump. The handle's follow-up work is posted rather
 * than run at once.
 */
package lambdas;


import ui.IActivity;

import android.content.Context;

import com.google.android.spw.system.beans.pagelist.APageListView;

import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.wps.WPSViewerScrollHandleInter;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.wps.WpsScrollHandle;

import androidx.core.math.MathUtils;

public final class PageUpdateTask implements Runnable {
    public final WPSViewerScrollHandleInter owner;
    /**
     * The requested page number is one-based and is clamped in run.
     */
    public final int page;
    public PageUpdateTask(WPSViewerScrollHandleInter wpsViewerScrollView, int i) {
        this.owner =wpsViewerScrollView;
        this.page =i;
    }

    @Override
    public final void run() {
        WPSViewerScrollHandleInter wpsViewerScrollView = this.owner;
        Context context = wpsViewerScrollView.getContext();
        IActivity activity =
                context instanceof IActivity ? (IActivity)context : null;
        if (activity != null && activity.isAlive()) {
            APageListView pageListView = wpsViewerScrollView.pageListView;
            if (pageListView != null) {
                int pageCount = pageListView.getPageCount();
                if (pageCount < 0) {
                    pageCount = 0;
                }
                // The upper bound is pageCount, but never less than 1. With 10 pages, a request
                // for 0 becomes 1 and a request for 15 becomes 10. With 0 or a negative page
                // count, every request becomes 1.
                int targetPage = MathUtils.clamp(this.page, 1, pageCount <= 0 ? 1 : pageCount);
                pageListView.gotoPageNumber(targetPage);
                WpsScrollHandle wpsScrollHandle = wpsViewerScrollView.scrollHandle;
                // The handle is repositioned only when it exists and is attached to a view.
                if (wpsScrollHandle != null && wpsScrollHandle.attachedView != null) {
                    // Fresh layout params and zero translation clear any offset left on the
                    // handle.
                    wpsScrollHandle.setLayoutParams(wpsScrollHandle.createLayoutParams());
                    wpsScrollHandle.setTranslationX(0.0f);
                    wpsScrollHandle.setTranslationY(0.0f);
                    // The follow-up is posted to the handle's queue, so it runs later and not
                    // within this call.
                    wpsScrollHandle.post(new app.ui.tasks.DispatchRunnable(wpsScrollHandle, 6));
                }
            }
        }
    }
}
