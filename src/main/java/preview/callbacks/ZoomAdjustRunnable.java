package preview.callbacks;

import android.view.View;

import com.google.android.spw.system.beans.pagelist.APageListItem;
import com.google.android.spw.system.beans.pagelist.APageListView;

import app.pdf.loader.FileMode;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;

public final class ZoomAdjustRunnable implements Runnable {
    public final WPSPreviewActivity activity;
    public final View view;
    public final float zoom;

    public ZoomAdjustRunnable(WPSPreviewActivity wPSPreviewActivity, View view, float f) {
        this.activity = wPSPreviewActivity;
        this.view = view;
        this.zoom = f;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view = this.view;
        WPSPreviewActivity wPSPreviewActivity = this.activity;
        if (wPSPreviewActivity.isAlive()) {
            try {
                APageListView aPageListView = (APageListView) view;
                if (aPageListView.getWidth() > 0 && aPageListView.getHeight() > 0) {
                    float f = this.zoom;
                    // A non-positive zoom means the page list picks its own fitting zoom.
                    float fH = f > 0.0f ? f : aPageListView.h(wPSPreviewActivity.isHorizontalMode() ? 1 : 0);
                    if (Math.abs(aPageListView.getZoom() - fH) > 0.001f) {
                        if (f > 0.0f && wPSPreviewActivity.zoomApplied && wPSPreviewActivity.fileMode == FileMode.RELOAD) {
                            aPageListView.zoomAbout(fH, false);
                            APageListItem currentPageView = aPageListView.getCurrentPageView();
                            if (currentPageView != null) {
                                aPageListView.showItem(currentPageView);
                            }
                        } else {
                            aPageListView.zoomAbout(fH, true);
                            if (f > 0.0f) {
                                wPSPreviewActivity.zoomApplied = true;
                            }
                        }
                        aPageListView.requestLayout();
                        view.invalidate();
                    }
                }
            } catch (Throwable unused) {
            }
        }
    }
}
