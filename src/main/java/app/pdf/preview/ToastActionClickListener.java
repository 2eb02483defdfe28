package app.pdf.preview;

import android.view.View;

import ads.request.StringDecoder;

import app.recycle.EventTracker;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class ToastActionClickListener implements View.OnClickListener {
    public final PDFPreviewActivity activity;

    public ToastActionClickListener(PDFPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EventTracker.INSTANCE.logEventOnce(
                activity,
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", "")
        );
        EventTracker.INSTANCE.logEvent(
                activity,
                StringDecoder.decodeString("", "")
        );
        activity.showLabelledMode(3, activity.getResources().getString(2131952278));
    }
}
