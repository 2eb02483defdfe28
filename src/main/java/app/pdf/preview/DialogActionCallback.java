package app.pdf.preview;

import app.dialog2.DeleteConfirmDialog;
import app.pdffiles.FileItem;
import app.cache.ActionType;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.utils.PathAccessUtils;

public final class DialogActionCallback implements DeleteConfirmDialog.Listener {
    public final PDFPreviewActivity activity;
    public final FileItem item;

    public DialogActionCallback(PDFPreviewActivity activity, FileItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onConfirm(DeleteConfirmDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public final void onOptionChanged(DeleteConfirmDialog dialog, boolean option) {
        FileItem item = this.item;
        String filePath = item.path;
        PDFPreviewActivity activity = this.activity;
        if (PathAccessUtils.isRestricted(activity, filePath)) {
            activity.pendingFile = item;
            activity.pendingOption = option;
            PDFPreviewActivity.requestAccess(activity, item.path, option ? ActionType.CONFIRM_CHECKED : ActionType.CONFIRM_UNCHECKED);
            dialog.dismiss();
        } else {
            dialog.dismiss();
            activity.handleFileOption(item, option);
        }
    }
}
