package app.pdf.preview;

import android.view.View;

import ads.request.StringDecoder;

import logging.LogHelper;

import app.recycle.EventTracker;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class TextStyleClickListener implements View.OnClickListener {
    public final PDFPreviewActivity activity;

    public TextStyleClickListener(PDFPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EventTracker.INSTANCE.logEventOnce(
                activity,
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", "")
        );
        LogHelper.logDebug("EHQJbABj", "W8m6wn2c", EventTracker.INSTANCE);
        if (activity.readerView != null) {
            activity.readerView.applyTextStyle(activity.textStyle);
        }
    }
}
