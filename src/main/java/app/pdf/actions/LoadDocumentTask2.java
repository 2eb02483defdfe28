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
        String p = path;
        DialogCallbackBase openPdfActivity = callback;
        boolean siteId = checkPassword;
        String pass = password;
        String siteHost = tag;
        BaseDocumentActivity ctx = owner;
        Handler mainHandler = ctx.mainHandler;
        try {
            FileScanner scanner = FileScanner.InstanceHolder.instance;
            FileItem existingFiles2 = scanner.findByPath(p);
            // No record for the path posts the not-found action and skips opening the document.
            if (existingFiles2 == null) {
                // What tasks2.DispatchRunnable(9, ctx, callback) does (a mixed class of another part, out of the build).
                mainHandler.post(() -> {
                    ctx.showProgressDialog();
                    openPdfActivity.onResume();
                });
            } else {
                // The record is fetched again by its id, and both lookups go to the password path.
                FileItem item = scanner.findById(existingFiles2.id);
                ZjPDFCore core = new ZjPDFCore(ctx, p);
                // Documents needing a password go through the password flow; others go straight to
                // display.
                if (core.needsPassword()) {
                    mainHandler.post(new LoadDocumentTask(ctx, core, existingFiles2, item, siteId, pass, siteHost, openPdfActivity));
                } else {
                    mainHandler.post(new app.callbacks3.MultiArgRunnable(5, ctx, core, openPdfActivity));
                }
            }
        } catch (Exception e) {
            mainHandler.post(new CallbackTask(3, ctx, openPdfActivity));
        }
    }
}
