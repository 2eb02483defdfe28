package app.pdf.preview;

import android.view.View;

import lib.editor.pdfeditor.ZjPDFCore;

import ads.request.StringDecoder;

import logging.LogHelper;

import app.recycle.EventTracker;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class AlignCenterClickListener implements View.OnClickListener {
    public final PDFPreviewActivity activity;

    public AlignCenterClickListener(PDFPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EventTracker.INSTANCE.logEventOnce(
                activity,
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", "")
        );
        LogHelper.logDebug("GGwBZ24=", "uhVy4JyU", EventTracker.INSTANCE);
        PDFPreviewActivity.applyAlignment(activity, ZjPDFCore.Alignment.ALIGN_CENTER);
    }
}
