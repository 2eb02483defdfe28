package app.pdf.preview;

import dialogs.ConfirmDialog;
import app.pdffiles.FileItem;
import signing.SignStorageType;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.utils.FileAccessUtils;

public final class DialogActionCallback implements ConfirmDialog.ConfirmDialogListener {
    public final PDFPreviewActivity activity;
    public final FileItem item;

    public DialogActionCallback(PDFPreviewActivity activity, FileItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onConfirm(ConfirmDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public final void onOptionChanged(ConfirmDialog dialog, boolean option) {
        FileItem item = this.item;
        String filePath = item.path;
        PDFPreviewActivity activity = this.activity;
        if (FileAccessUtils.Checker.needsAccess(activity, filePath)) {
            activity.pendingFile = item;
            activity.pendingOption = option;
            PDFPreviewActivity.requestFileAccess(activity, item.path, option ? SignStorageType.OPTION_ON : SignStorageType.OPTION_OFF);
            dialog.dismiss();
        } else {
            dialog.dismiss();
            activity.handleFileOption(item, option);
        }
    }
}
