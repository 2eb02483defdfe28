package pdf.reader.pdfviewer.pdfeditor.ui.myview;

import android.view.View;

import app.preview.listener.SeekBarListener;

import app.recycle.EventTracker;

import lib.editor.pdfeditor.PDFReaderView;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.pdfview.TextEditHelper;

import ads.request.StringDecoder.LogBuilder;

import ads.request.StringDecoder;

public final class TextSizeChangeListener implements SeekBarListener {
    public final TextEditorChangeSizeBottomSheetView textSizeView;

    public TextSizeChangeListener(TextEditorChangeSizeBottomSheetView textSizeView) {
        this.textSizeView = textSizeView;
    }

    @Override
    public void onViewSelected(View view) {
    }

    @Override
    public void onProgressChanged(int progress, boolean fromUser) {
        TextEditorChangeSizeBottomSheetView.Callback listener = textSizeView.callback;
        if (listener != null) {
            TextEditHelper.PdfPageHolder holder = (TextEditHelper.PdfPageHolder) listener;
            PDFPreviewActivity activity = holder.owner.activity;
            PDFReaderView reader = activity.readerView;
            if (reader != null) {
                if (fromUser) {
                    reader.applyTextSize(progress);
                    EventTracker.INSTANCE.logEventOnce(activity, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""));
                    LogBuilder.record("FGkCZQ==", "V6gx7pPr", EventTracker.loggedEvents);
                }
                PDFPreviewActivity.updateTextSize(activity, progress);
            }
        }
        textSizeView.showSize(progress);
    }
}
