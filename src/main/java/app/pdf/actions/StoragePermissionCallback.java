/*
 * Delete-confirm listener that picks one of two storage targets for the fragment's current file:
 * checked means SECONDARY and unchecked means PRIMARY. Each branch first checks access to the
 * file's path. If access is missing it requests the matching access; otherwise it opens the
 * target.
 */
package app.pdf.actions;

import app.cache.ActionType;
import app.dialog2.DeleteConfirmDialog;
import pdf.reader.pdfviewer.pdfeditor.utils.PermissionUtils;

public final class StoragePermissionCallback implements DeleteConfirmDialog.Listener {
    public final BaseFragment owner;

    public StoragePermissionCallback(BaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfirm(DeleteConfirmDialog dialog) {
        // Confirming only dismisses the dialog; the work happens when the option changes.
        dialog.dismiss();
    }

    @Override
    public final void onOptionChanged(DeleteConfirmDialog dialog, boolean checked) {
        BaseFragment frag = owner;
        if (checked) {
            String tag = frag.currentFile.path;
            if (!PermissionUtils.Checker.hasAccess(frag.getContext(), tag)) {
                frag.requestSecondaryAccess();
            } else {
                String base = frag.currentFile.path;
                BaseFragment.openStorageTarget(frag, base, ActionType.SECONDARY);
            }
        } else {
            String tag = frag.currentFile.path;
            if (!PermissionUtils.Checker.hasAccess(frag.getContext(), tag)) {
                frag.requestPrimaryAccess();
            } else {
                String base = frag.currentFile.path;
                BaseFragment.openStorageTarget(frag, base, ActionType.PRIMARY);
            }
        }
    }
}
