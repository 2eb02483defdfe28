/*
 * Handles the choice in a PasswordInputPopup when a file is retried. It dismisses the popup and
 * stores its text in the view model. On exit it shows the FAQ-unable dialog with a SaveTask to
 * run. Otherwise it adds a ResumeSaveObserver to the activity's lifecycle if the activity is
 * alive, then starts FAQActivity. Both follow-up objects get the same activity, file, path and
 * callback.
 */
package app.pdf.actions;

import ads.request.StringDecoder.AdHelpers;
import app.dialog2.FaqUnableDialog;
import app.dialog2.ItemSelectListener;
import app.dialog2.PasswordInputPopup;
import app.pdffiles.FileItem;
import app.pdfviewer.DialogCallbackBase;
import pdf.reader.pdfviewer.pdfeditor.ui.act.faq.FAQActivity;

public final class PasswordRetryCallback implements ItemSelectListener {
    public final BaseDocumentActivity owner;
    public final PasswordInputPopup dialog;
    public final String path;
    public final FileItem file;
    public final DialogCallbackBase callback;

    public PasswordRetryCallback(DialogCallbackBase callback, BaseDocumentActivity owner, PasswordInputPopup dialog, String path, FileItem file) {
        this.owner = owner;
        this.dialog = dialog;
        this.path = path;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public final void onItemSelected(String item, boolean isExit) {
        BaseDocumentActivity activity = owner;
        PasswordInputPopup dlg = dialog;
        dlg.dismiss();
        activity.viewModel.passwordInput = dlg.getInputTextOrEmpty();
        String currentPath = path;
        DialogCallbackBase fileManagerDialog = callback;
        FileItem targetFile = file;
        if (isExit) {
            SaveTask saveTask = new SaveTask(
                    activity, targetFile, currentPath, fileManagerDialog);
            FaqUnableDialog.FaqDialogLauncher _launcher = FaqUnableDialog.FaqDialogLauncher;
            FaqUnableDialog.FaqDialogLauncher.show(activity, currentPath, saveTask);
        } else {
            if (activity.isAlive()) {
                // Added before FAQActivity starts, so the observer receives the lifecycle events
                // that follow.
                activity.getLifecycle().addObserver(new ResumeSaveObserver(activity, targetFile, currentPath, fileManagerDialog));
            }
            // FAQActivity starts even when the activity is not alive; only the observer depends on
            // that check.
            FAQActivity.start(activity,
                    AdHelpers.decodeString("Jm8baw==", "tPJxDo7o"),
                    AdHelpers.decodeString("VG5EZTBl", "9gmFZCQS"));
        }
    }
}
