/*
 * Branches on the check outcome. If the activity is not alive, it only resumes the callback. A
 * failed check reports an empty, unauthenticated password and then resumes. Otherwise a restricted
 * path dismisses the viewer and pauses then resumes the callback, while an unrestricted path shows
 * the password dialog with the file and password.
 */
package app.pdf.actions;

import app.paths.PathUtils;
import app.pdffiles.FileItem;
import app.pdfviewer.DialogCallbackBase;
import pdf.reader.pdfviewer.pdfeditor.utils.ViewerLauncher;

/**
 * Handles the access check result on the main thread.
 */
public final class PasswordResultTask implements Runnable {
    public final BaseDocumentActivity owner;
    public final DialogCallbackBase dialog;
    public final boolean checkPassword;
    public final String path;
    public final FileItem file;
    public final String password;

    public PasswordResultTask(BaseDocumentActivity owner, DialogCallbackBase dialog, boolean checkPassword,
                              String path, FileItem file, String password) {
        this.owner = owner;
        this.dialog = dialog;
        this.checkPassword = checkPassword;
        this.path = path;
        this.file = file;
        this.password = password;
    }

    @Override
    public final void run() {
        BaseDocumentActivity ctx = owner;
        DialogCallbackBase pdfActivity = dialog;
        // Checked first so no UI is touched on an activity that is not alive; the callback still
        // gets onResume.
        if (!ctx.isAlive()) {
            pdfActivity.onResume();
            return;
        }
        if (!checkPassword) {
            pdfActivity.onPasswordEntered("", false);
            pdfActivity.onResume();
            return;
        }
        boolean restricted = PathUtils.isRestricted(path);
        if (!restricted) {
            // The callback is not resumed here; it is handed to the password dialog instead.
            ctx.showPasswordDialog(file, null, password, pdfActivity);
        } else {
            ViewerLauncher.dismissViewer(ctx);
            pdfActivity.onPause();
            pdfActivity.onResume();
        }
    }
}
