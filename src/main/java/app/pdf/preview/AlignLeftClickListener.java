package app.pdf.preview;

import android.view.View;

import lib.editor.pdfeditor.ZjPDFCore;

import ads.request.StringDecoder;

import logging.LogHelper;

import app.recycle.EventTracker;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class AlignLeftClickListener implements View.OnClickListener {
    public final PDFPreviewActivity activity;

    public AlignLeftClickListener(PDFPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EventTracker.INSTANCE.logEventOnce(
                activity,
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", "")
        );
        LogHelper.logDebug("UGxZZ24=", "P5BtiECB", EventTracker.INSTANCE);
        PDFPreviewActivity.applyAlignment(activity, ZjPDFCore.Alignment.ALIGN_LEFT);
    }
}
