/*
 * Runs on a worker thread. The result is false whenever editModule is null or check throws,
 * because every Throwable is swallowed. A PasswordResultTask is posted in every case, so the main
 * thread always gets an answer.
 */
package app.pdf.actions;

import app.billing.coroutines.FileAccessChecker;
import app.pdffiles.FileItem;
import app.pdfviewer.DialogCallbackBase;

/**
 * Checks access with the submitted password and posts the result to the main thread.
 */
public final class PasswordCheckTask implements Runnable {
    public final BaseDocumentActivity owner;
    public final String password;
    public final DialogCallbackBase dialog;
    public final FileItem file;
    public final String tag;

    public PasswordCheckTask(BaseDocumentActivity owner, String password, DialogCallbackBase dialog, FileItem file, String tag) {
        this.owner = owner;
        this.password = password;
        this.dialog = dialog;
        this.file = file;
        this.tag = tag;
    }

    @Override
    public final void run() {
        BaseDocumentActivity ctx = owner;
        String pass = password;
        DialogCallbackBase openPdfActivity = dialog;
        FileItem existingFiles2 = file;
        String siteHost = tag;
        // Stays false unless check returns true; PasswordResultTask treats false as a failed check
        // and reports an empty, unauthenticated password.
        boolean success = false;
        try {
            if (FileAccessChecker.editModule != null) {
                success = FileAccessChecker.editModule.check(pass);
            }
        } catch (Throwable ignore) {
        }
        ctx.mainHandler.post(new PasswordResultTask(ctx, openPdfActivity, success, pass, existingFiles2, siteHost));
    }
}
