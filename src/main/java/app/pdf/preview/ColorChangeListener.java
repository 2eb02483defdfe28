package app.pdf.preview;

import ads.request.StringDecoder;

import logging.LogHelper;

import app.recycle.EventTracker;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.TextEditorChangeColorScrollLayout;

public final class ColorChangeListener implements TextEditorChangeColorScrollLayout.OnColorSelectedListener {

    public final PDFPreviewActivity activity;

    public ColorChangeListener(PDFPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onColorChanged(int color, boolean isFromUser) {
        if (!isFromUser) {
            return;
        }
        if (activity.colorLayout != null) {
            PDFPreviewActivity.applyTextColor(activity, color);
        }
        if (activity.readerView != null) {
            activity.readerView.setTextColor(color);
            EventTracker.INSTANCE.logEventOnce(
                    activity,
                    StringDecoder.decodeString("", ""),
                    StringDecoder.decodeString("", "")
            );
            LogHelper.logDebug("VG9eb3I=", "1372gOU8", EventTracker.INSTANCE);
        }
    }
}
