package app.pdf.preview;

import android.content.DialogInterface;

import java.util.concurrent.ExecutorService;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class PreviewCancelListener implements DialogInterface.OnCancelListener {

    public final PDFPreviewActivity activity;

    public PreviewCancelListener(PDFPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ExecutorService service = PDFPreviewActivity.EXECUTOR;
        PDFPreviewActivity activity = this.activity;
        if (activity.isAlive()) {
            activity.finish();
        }
    }
}
