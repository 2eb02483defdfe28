package app.ui.tasks;

import android.content.DialogInterface;

import pdf.reader.pdfviewer.pdfeditor.feature.pdf2word.PDFConvertPreviewActivity;

// Finishes the preview activity when the dialog is cancelled
public final class CancelFinisher implements DialogInterface.OnCancelListener {
    public final PDFConvertPreviewActivity activity;

    public CancelFinisher(PDFConvertPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        PDFConvertPreviewActivity.Companion companion = PDFConvertPreviewActivity.Companion;
        PDFConvertPreviewActivity previewActivity = activity;
        if (previewActivity.isAlive()) {
            previewActivity.finish();
        }
    }
}
