package preview.callbacks;

import com.google.android.spw.system.beans.pagelist.APageListView;

import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.wps.WPSViewerScrollHandleInter;

public final class ViewRefreshRunnable implements Runnable {
    public final int mode;
    public final WPSPreviewActivity activity;

    public ViewRefreshRunnable(WPSPreviewActivity wPSPreviewActivity, int i) {
        this.mode = i;
        this.activity = wPSPreviewActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WPSPreviewActivity wPSPreviewActivity = this.activity;
        switch (this.mode) {
            case 0:
                if (wPSPreviewActivity.isAlive()) {
                    wPSPreviewActivity.refreshPageInfo();
                }
                break;
            default:
                if (wPSPreviewActivity.isAlive()) {
                    APageListView pageListView = wPSPreviewActivity.pageListView;
                    if (pageListView != null) {
                        WPSPreviewActivity.applyPageList(wPSPreviewActivity, pageListView);
                    }
                    WPSViewerScrollHandleInter wPSViewerScrollHandleInter = wPSPreviewActivity.scrollHandle;
                    if (wPSViewerScrollHandleInter != null) {
                        wPSViewerScrollHandleInter.refresh();
                    }
                }
                break;
        }
    }
}
