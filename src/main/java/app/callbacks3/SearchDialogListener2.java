package app.callbacks3;

import app.cache.ActionType;
import app.dialog2.DeleteConfirmDialog;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchActivity;
import pdf.reader.pdfviewer.pdfeditor.utils.PermissionUtils;

public final class SearchDialogListener2 implements DeleteConfirmDialog.Listener {
    public final PdfSearchActivity activity;

    @Override
    public final void onConfirm(DeleteConfirmDialog deleteConfirmDialog) {
        deleteConfirmDialog.dismiss();
    }

    @Override
    public final void onOptionChanged(DeleteConfirmDialog deleteConfirmDialog, boolean checked) {
        PdfSearchActivity pdfSearchActivity = this.activity;
        if (checked) {
            if (PermissionUtils.Checker.hasAccess(pdfSearchActivity, pdfSearchActivity.currentFile.path)) {
                PdfSearchActivity.runFileAction(pdfSearchActivity, pdfSearchActivity.currentFile.path, ActionType.DOCUMENT);
            } else {
                pdfSearchActivity.requestDocumentAccess();
            }
        } else if (PermissionUtils.Checker.hasAccess(pdfSearchActivity, pdfSearchActivity.currentFile.path)) {
            PdfSearchActivity.runFileAction(pdfSearchActivity, pdfSearchActivity.currentFile.path, ActionType.IMAGE);
        } else {
            pdfSearchActivity.requestImageAccess();
        }
    }

    public SearchDialogListener2(PdfSearchActivity pdfSearchActivity) {
        this.activity = pdfSearchActivity;
    }
}
