package handlers;

import pdf.reader.pdfviewer.pdfeditor.feature.pdf2word.PDFConvertPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

/** The PDF-to-Word step that waited for the converter's library (StateRunnable kind 2): the file on show goes to the Word preview. */
public final class ResultCallback implements Runnable {
    public final PDFPreviewActivity activity;

    public ResultCallback(PDFPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PDFConvertPreviewActivity.start(activity, activity.path, activity.password, false);
    }
}
