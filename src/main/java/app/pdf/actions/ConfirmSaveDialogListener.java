/*
 * Dismiss callback that copies the fragment's input-dialog text into owner.currentPassword and the
 * given file into owner.selectedFile. If the text equals target.path while the input dialog is
 * still showing, it cancels that dialog. Otherwise, when there is a context, a non-empty password
 * and file info, it queues DeferredTask kind 1 on the app's single-thread executor.
 */
package app.pdf.actions;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import app.dispatch3.DeferredTask;
import app.entity.FileInfo;
import app.pdffiles.FileItem;
import app.pdfviewer.DialogCallbackBase;
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors;

public final class ConfirmSaveDialogListener extends DialogCallbackBase {
    public final BaseFragment owner;
    public final FileItem file;
    public final FileInfo target;

    public ConfirmSaveDialogListener(BaseFragment owner, FileItem file, FileInfo target) {
        super(5);
        this.owner = owner;
        this.file = file;
        this.target = target;
    }

    @Override
    public final void onDialogDismissed(DialogInterface dialog) {
        owner.currentPassword = owner.getInputDialog().getInputText();
        owner.selectedFile = file;
        // Both owner fields are stored before this check, so the cancel path also leaves them
        // updated.
        if (owner.getInputDialog().getInputText().equals(target.path)
                && owner.getInputDialog().isShowing()) {
            owner.getInputDialog().cancel();
            return;
        }
        Context context = owner.getContext();
        if (context == null
                || owner.selectedFile == null
                || TextUtils.isEmpty(owner.currentPassword)) {
            return;
        }
        FileItem selected = owner.selectedFile;
        FileInfo info = selected.info;
        if (info != null) {
            // A single-thread executor runs its tasks one at a time, in the order they were
            // submitted.
            AppExecutors.getInstance().singleThreadExecutor.execute(new DeferredTask(1, owner, context, info));
        }
    }
}
