/*
 * Background step of opening a document. It looks up the path's record in FileScanner, opens the
 * file as a ZjPDFCore and posts the next step to the activity's main handler. A missing record
 * posts the progress dialog and resumes the callback. A document that needs a password posts
 * LoadDocumentTask with both lookups and the password inputs; otherwise MultiArgRunnable kind 5
 * receives the open core. Any Exception during lookup or opening posts CallbackTask kind 3
 * instead, so each path ends with a main-thread post.
 */
package app.pdf.actions;

import android.os.Handler;

import app.filewatch.FileScanner;
import app.pdffiles.FileItem;
import app.pdfviewer.DialogCallbackBase;
import app.ui.tasks.CallbackTask;
import lib.editor.pdfeditor.ZjPDFCore;

/**
 * Finds the file record, opens the document and dispatches to the main thread.
 */
public final class LoadDocumentTask2 implements Runnable {
    public final BaseDocumentActivity owner;
    public final String path;
    public final DialogCallbackBase callback;
    /**
     * Only passed on to LoadDocumentTask; it plays no part when the document needs no password.
     */
    public final boolean checkPassword;
    public final String password;
    public final String tag;

    public LoadDocumentTask2(BaseDocumentActivity owner, String path,
                             DialogCallbackBase callback, boolean checkPassword,
                             String password, String tag) {
        this.owner = owner;
        this.path = path;
        this.callback = callback;
        this.checkPassword = checkPassword;
        this.password = password;
        this.tag = tag;
    }

    @Override
    public final void run() {
        String path = this.path;
        DialogCallbackBase callback = this.callback;
        boolean checkPassword = this.checkPassword;
        String password = this.password;
        String tag = this.tag;
        BaseDocumentActivity activity = owner;
        Handler mainHandler = activity.mainHandler;
        try {
            FileScanner scanner = FileScanner.InstanceHolder.instance;
            FileItem record = scanner.findByPath(path);
            if (record == null) {
                // The not-found action: the progress dialog shows and the callback resumes.
                mainHandler.post(() -> {
                    activity.showProgressDialog();
                    callback.onResume();
                });
            } else {
                // The record found by path is looked up again by its id, and both results are
                // handed to LoadDocumentTask.
                FileItem item = scanner.findById(record.id);
                // The document is opened here, off the main thread; only the handling of the
                // result is posted.
                ZjPDFCore core = new ZjPDFCore(activity, path);
                if (core.needsPassword()) {
                    mainHandler.post(new LoadDocumentTask(activity, core, record, item, checkPassword, password, tag, callback));
                } else {
                    mainHandler.post(new app.callbacks3.MultiArgRunnable(5, activity, core, callback));
                }
            }
        } catch (Exception e) {
            mainHandler.post(new CallbackTask(3, activity, callback));
        }
    }
}
