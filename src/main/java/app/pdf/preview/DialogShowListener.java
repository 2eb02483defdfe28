package app.pdf.preview;

import android.content.DialogInterface;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final PDFPreviewActivity activity;

    public DialogShowListener(PDFPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        activity.waitingForDialog = false;
    }

}
