/*
 * Handles the rename dialog closing for one file item. It reads the typed name, stores it and the
 * item on the activity as newName and renameTarget, and then takes one of three paths: close the
 * dialog, request path access, or rename. Both fields are set on the activity before the access or
 * rename step runs.
 */
package pdf.reader.pdfviewer.pdfeditor.pdfview;

import android.content.DialogInterface;

import app.pdfviewer.DialogCallbackBase;
import app.cache.ActionType;
import app.pdffiles.FileItem;

import pdf.reader.pdfviewer.pdfeditor.utils.PathAccessUtils;

public final class PreviewDismissListener extends DialogCallbackBase {
    public final PDFPreviewActivity.MoreMenuCallback owner;
    public final FileItem item;

    public PreviewDismissListener(PDFPreviewActivity.MoreMenuCallback owner, FileItem item) {
        super(5);
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onDialogDismissed(DialogInterface dialog) {
        owner.activity.newName = owner.activity.renameDialog.getInputText();
        owner.activity.renameTarget = this.item;
        // 名称未改变时直接关闭对话框
        if (owner.activity.newName.equals(this.item.name)) {
            if (owner.activity.renameDialog != null && owner.activity.renameDialog.isShowing()) {
                owner.activity.renameDialog.dismiss();
                return;
            }
        }
        // For a restricted path, an access request tagged with the rename action is issued instead
        // of renaming directly.
        if (PathAccessUtils.isRestricted(owner.activity, this.item.path)) {
            PDFPreviewActivity.requestAccess(owner.activity, this.item.path, ActionType.RENAME);
        } else {
            owner.activity.performRename();
        }
    }
}
