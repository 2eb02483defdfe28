package app.callbacks3;

import java.util.ArrayList;

import app.callbacks2.PageManagerStateListener;
import app.callbacks2.ViewEventCallback;
import app.dialog2.DeleteConfirmDialog;
import app.pdffiles.FileItem;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.utils.FileDeleteHelper;

public final class ExitDialogListener implements DeleteConfirmDialog.Listener {
    public final PdfReaderHomeActivity activity;

    public ExitDialogListener(PdfReaderHomeActivity pdfReaderHomeActivity) {
        this.activity = pdfReaderHomeActivity;
    }

    @Override
    public final void onConfirm(DeleteConfirmDialog deleteConfirmDialog) {
        deleteConfirmDialog.dismiss();
    }

    @Override
    public final void onOptionChanged(DeleteConfirmDialog deleteConfirmDialog, boolean checked) {
        PdfReaderHomeActivity pdfReaderHomeActivity = this.activity;
        if (pdfReaderHomeActivity.deleting) {
            return;
        }
        pdfReaderHomeActivity.deleting = true;
        ArrayList<FileItem> filesToDelete = pdfReaderHomeActivity.filesToDelete;
        if (checked) {
            FileDeleteHelper.deleteFiles(pdfReaderHomeActivity, new ViewEventCallback(this), filesToDelete);
        } else {
            FileDeleteHelper.deleteFiles(pdfReaderHomeActivity, new PageManagerStateListener(this), filesToDelete);
        }
    }
}
