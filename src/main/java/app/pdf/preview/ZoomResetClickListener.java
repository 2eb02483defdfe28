package app.pdf.preview;

import android.view.View;

import app.recycle.EventTracker;
import ads.request.StringDecoder.EventLogHelper;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import ads.request.StringDecoder.AdHelpers;

public final class ZoomResetClickListener implements View.OnClickListener {
    public final PDFPreviewActivity previewActivity;

    public ZoomResetClickListener(PDFPreviewActivity activity) {
        this.previewActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        EventTracker.INSTANCE.logEventOnce(this.previewActivity, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
        EventLogHelper.log("G28EZA==", "tUbvlLKM", EventTracker.INSTANCE);
        if (this.previewActivity.readerView != null) {
            this.previewActivity.readerView.setZoom(this.previewActivity.zoomLevel);
        }
    }
}
