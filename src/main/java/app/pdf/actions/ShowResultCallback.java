/*
 * Receives the security-question result for the activity. If the activity is alive, success posts
 * DispatchTask kind 1 with the file and path. Failure sets the view model's starred flag and posts
 * ActivityRunnable kind 8.
 */
package app.pdf.actions;

import app.dialog2.SecurityQuestionDialog2;
import app.listeners2.ActivityRunnable;
import app.pdffiles.FileItem;
import app.task2.DispatchTask;

public final class ShowResultCallback implements SecurityQuestionDialog2.ResultCallback {
    public final BaseDocumentActivity owner;
    public final FileItem file;
    public final String path;

    public ShowResultCallback(BaseDocumentActivity owner, FileItem file, String path) {
        this.owner = owner;
        this.file = file;
        this.path = path;
    }

    @Override
    public final void onResult(boolean success) {
        BaseDocumentActivity activity = owner;
        if (!activity.isAlive()) {
            // An activity that is not alive gets neither post, and the view model is left
            // untouched.
            return;
        }
        if (success) {
            activity.mainHandler.post(new DispatchTask(
                    1, activity, file, path));
        } else {
            activity.viewModel.starred = true;
            activity.mainHandler.post(new ActivityRunnable(activity, 8));
        }
    }
}
