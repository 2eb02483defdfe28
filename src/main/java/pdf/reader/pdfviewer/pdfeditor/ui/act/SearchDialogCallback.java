/*
 * Recycle-dialog callback for the search screen, bound to one file item. Restore closes the
 * dialog, schedules a check 200 ms later that shows the loading view if the recycle task is still
 * running, and starts recycleSingle. Delete-forever closes the dialog and opens a confirm dialog
 * whose dismissal runs the deletion.
 */
package pdf.reader.pdfviewer.pdfeditor.ui.act;

import ads.request.StringDecoder.AdHelpers;

import app.dialog2.RecycleFolderDialog;
import app.pdffiles.FileItem;
import app.recycle.RecycleTask;

import android.view.View;

/**
 * Dialog 回调
 */
public final class SearchDialogCallback implements RecycleFolderDialog.Callback {
    public final PdfSearchActivity activity;
    public final FileItem item;

    public SearchDialogCallback(PdfSearchActivity activity, FileItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onRestore() {
        // When recycleDialog is null, nothing happens at all, including the recycle call.
        if (activity.recycleDialog != null) {
            if (activity.recycleDialog.isShowing()) {
                activity.recycleDialog.dismiss();
            }
            // The check runs once after 200 ms and does not repost itself. removeCallbacks only
            // clears a copy that might still be queued.
            activity.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Returns early if the activity is no longer alive, so no view is touched
                    // after teardown.
                    if (!activity.isAlive()) return;
                    if (RecycleTask.Companion.getInstance().inProgress.get()) {
                        if (activity.loadingView != null) {
                            activity.loadingView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        activity.handler.removeCallbacks(this);
                    }
                }
            }, 200L);
            RecycleTask.Companion.getInstance().recycleSingle(activity, AdHelpers.decodeString("Enk3ZS1yH3MsbyBl", "p9fGrzoM"), item, activity);
        }
    }

    @Override
    public void onDeleteForever() {
        if (activity.recycleDialog != null && activity.recycleDialog.isShowing()) {
            activity.recycleDialog.dismiss();
        }
        activity.showConfirmDialog(new SearchDismissListener(this));
    }
}
