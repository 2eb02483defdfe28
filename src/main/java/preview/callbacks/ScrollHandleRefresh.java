package preview.callbacks;

import com.google.android.spw.system.beans.pagelist.APageListView;

import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.wps.WPSViewerScrollHandleInter;

public final class ScrollHandleRefresh implements Runnable {
    public final WPSPreviewActivity activity;
    public final boolean relayout;

    public ScrollHandleRefresh(WPSPreviewActivity wPSPreviewActivity, boolean relayout) {
        this.activity = wPSPreviewActivity;
        this.relayout = relayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WPSPreviewActivity wPSPreviewActivity = this.activity;
        if (wPSPreviewActivity.isAlive()) {
            WPSViewerScrollHandleInter wPSViewerScrollHandleInter = wPSPreviewActivity.scrollHandle;
            if (wPSViewerScrollHandleInter != null) {
                wPSViewerScrollHandleInter.refresh();
                if (this.relayout && !wPSViewerScrollHandleInter.isDragging()) {
                    APageListView aPageListView = wPSViewerScrollHandleInter.pageListView;
                    if (aPageListView != null) {
                        aPageListView.requestLayout();
                    }
                }
                wPSPreviewActivity.refreshPageInfo();
            }
        }
    }
}
