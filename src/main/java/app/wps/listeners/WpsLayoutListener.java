package app.wps.listeners;

import android.view.ViewTreeObserver;

import pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p.WPSConvertPreviewActivity;

public final class WpsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final WPSConvertPreviewActivity activity;

    public WpsLayoutListener(WPSConvertPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        WPSConvertPreviewActivity host = activity;
        if (host.isAlive()) {
            host.updatePageIndicator();
        }
    }
}
