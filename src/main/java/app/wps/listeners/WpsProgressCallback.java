package app.wps.listeners;

import app.callbacks2.BackgroundTask;

import kotlin.jvm.functions.Function3;

import android.widget.TextView;

import pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p.WPSConvertPreviewActivity;

public final class WpsProgressCallback implements Function3 {

    public final WPSConvertPreviewActivity activity;

    public WpsProgressCallback(WPSConvertPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object pageArg, Object countArg, Object flagArg) {
        int page = ((Integer) pageArg).intValue();
        int count = ((Integer) countArg).intValue();
        ((Boolean) flagArg).getClass();
        WPSConvertPreviewActivity host = activity;
        if (count <= 0) {
            WPSConvertPreviewActivity.WpsPreviewConstants constants = WPSConvertPreviewActivity.Companion;
            host.getClass();
        } else {
            TextView pageView = host.currentPageView;
            if (pageView != null) {
                TextView countView = host.totalPageView;
                if (countView != null) {
                    pageView.setText(String.valueOf(page));
                    countView.setText(String.valueOf(count));
                    pageView.post(new BackgroundTask(1, host, pageView, countView));
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
