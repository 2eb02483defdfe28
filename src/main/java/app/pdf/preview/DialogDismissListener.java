package app.pdf.preview;

import android.content.DialogInterface;

import java.util.concurrent.ExecutorService;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final PDFPreviewActivity activity;

    public DialogDismissListener(PDFPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ExecutorService service = PDFPreviewActivity.EXECUTOR;
        activity.handleDialogDismiss();
    }
}
