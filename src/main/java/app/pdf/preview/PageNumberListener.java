package app.pdf.preview;

import app.recycle.EventTracker;
import app.function.Callback;
import ads.request.StringDecoder.EventLogHelper;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import ads.request.StringDecoder.AdHelpers;

public final class PageNumberListener implements Callback {
    public final PDFPreviewActivity previewActivity;

    public PageNumberListener(PDFPreviewActivity activity) {
        this.previewActivity = activity;
    }

    @Override
    public final Object invoke(Object pageNumber) {
        EventTracker.INSTANCE.logEventOnce(this.previewActivity, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
        EventTracker.INSTANCE.logEventOnce(this.previewActivity, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
        EventLogHelper.log("KWk7ZQ==", "LcZA9ggi", EventTracker.INSTANCE);
        if (this.previewActivity.readerView != null) {
            this.previewActivity.readerView.setDisplayedViewIndex((Integer) pageNumber);
        }
        return null;
    }
}
