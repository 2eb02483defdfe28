package app.dialog4;

import android.content.DialogInterface;

import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

public final class PromptDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
        PdfReaderHomeActivity.isDialogShowing = false;
    }
}
