package app.callbacks3;

import app.cache.ActionType;
import app.dialog2.DeleteConfirmDialog;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity;
import pdf.reader.pdfviewer.pdfeditor.utils.PathAccessUtils;

public final class PermissionDialogListener implements DeleteConfirmDialog.Listener {
    public final PdfAndFolderSearchActivity activity;

    public PermissionDialogListener(PdfAndFolderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(DeleteConfirmDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public final void onOptionChanged(DeleteConfirmDialog dialog, boolean checked) {
        PdfAndFolderSearchActivity activity = this.activity;
        if (checked) {
            if (PathAccessUtils.isRestricted(activity, activity.selectedFile.path)) {
                PdfAndFolderSearchActivity.requestPermission(activity, activity.selectedFile.path, ActionType.CHECKED);
            } else {
                activity.handleCheckedOption();
            }
        } else {
            if (PathAccessUtils.isRestricted(activity, activity.selectedFile.path)) {
                PdfAndFolderSearchActivity.requestPermission(activity, activity.selectedFile.path, ActionType.UNCHECKED);
            } else {
                activity.handleUncheckedOption();
            }
        }
    }
}
