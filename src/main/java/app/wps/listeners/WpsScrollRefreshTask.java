package app.wps.listeners;

import com.google.android.spw.system.beans.pagelist.APageListView;

import pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p.WPSConvertPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.wps.WPSViewerScrollHandleInter;

public final class WpsScrollRefreshTask implements Runnable {

    public final WPSConvertPreviewActivity activity;
    public final boolean                   relayout;

    public WpsScrollRefreshTask(WPSConvertPreviewActivity activity, boolean relayout) {
        this.activity = activity;
        this.relayout = relayout;
    }

    @Override
    public final void run() {
        WPSConvertPreviewActivity host = activity;
        WPSConvertPreviewActivity.WpsPreviewConstants constants = WPSConvertPreviewActivity.Companion;
        if (host.isAlive()) {
            WPSViewerScrollHandleInter scrollHandle = host.scrollHandle;
            if (scrollHandle != null) {
                scrollHandle.refresh();
                if (relayout && !scrollHandle.isDragging()) {
                    APageListView pageList = scrollHandle.pageListView;
                    if (pageList != null) {
                        pageList.requestLayout();
                    }
                }
                host.updatePageIndicator();
            }
        }
    }
}
