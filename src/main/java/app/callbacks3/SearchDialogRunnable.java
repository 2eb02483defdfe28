/*
 * Runnable for the search activity with two actions. Code 0 finishes the progress dialog once the
 * recycle task reports that it has finished, and any other code shows the search dialog.
 */
package app.callbacks3;

import android.app.Dialog;

import app.recycle.RecycleTask;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity;

public final class SearchDialogRunnable implements Runnable {
    public final PdfAndFolderSearchActivity activity;
    public final int action;

    public SearchDialogRunnable(PdfAndFolderSearchActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                String tag = PdfAndFolderSearchActivity.TAG;
                // Every check must pass: the activity is alive, the recycle task has finished, and
                // the dialog exists and is showing. While the task is still running, nothing
                // happens and the dialog stays up.
                if (activity.isActivityAlive()) {
                    if (RecycleTask.Companion.getInstance().finished.get()) {
                        Dialog dialog = activity.progressDialog;
                        if (dialog != null && dialog.isShowing()) {
                            activity.progressDialog.finishProgress();
                        }
                    }
                }
                return;
            default:
                String tag2 = PdfAndFolderSearchActivity.TAG;
                // Showing a dialog on a finishing or destroyed activity fails on Android, so both
                // states are checked first.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.searchDialog.show();
                }
                return;
        }
    }
}
