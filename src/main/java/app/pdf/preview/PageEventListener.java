package app.pdf.preview;

import app.analytics2.TrackingHelper;
import app.dialog2.PageEventHelper;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import ads.request.StringDecoder.AdHelpers;

public final class PageEventListener implements PageEventHelper.PageEventCallback {
    public final PDFPreviewActivity previewActivity;

    public PageEventListener(PDFPreviewActivity activity) {
        this.previewActivity = activity;
    }

    @Override
    public final void onPageSelected(int pageNumber) {
        TrackingHelper.logInternal(this.previewActivity, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
        if (this.previewActivity.readerView != null) {
            this.previewActivity.readerView.setDisplayedViewIndex(pageNumber - 1);
        }
    }

    @Override
    public final void onCleared() {
        TrackingHelper.logInternal(this.previewActivity, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
    }
}
