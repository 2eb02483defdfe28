package app.wps.listeners;

import android.content.DialogInterface;

import pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p.WPSConvertPreviewActivity;

public final class WpsConvertCancelListener implements DialogInterface.OnCancelListener {

    public final WPSConvertPreviewActivity activity;

    public WpsConvertCancelListener(WPSConvertPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        WPSConvertPreviewActivity host = activity;
        WPSConvertPreviewActivity.WpsPreviewConstants constants = WPSConvertPreviewActivity.Companion;
        if (host.isAlive()) {
            host.finish();
        }
    }
}
