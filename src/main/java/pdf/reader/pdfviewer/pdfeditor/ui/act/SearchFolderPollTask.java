/*
 * Runs once, 200 ms after the delete confirm closes. If the activity is alive, the recycle task is
 * in progress and the progress dialog is showing, it refreshes that dialog and returns. In every
 * other case with a live activity, it removes itself from the handler. It never reposts, so each
 * posting refreshes the dialog at most once.
 */
package pdf.reader.pdfviewer.pdfeditor.ui.act;

import app.recycle.RecycleTask;

/**
 * 延迟检查任务：任务进行中且进度对话框显示时更新对话框，否则移除回调
 */
public final class SearchFolderPollTask implements Runnable {
    public final SearchFolderDismissListener dismissListener;

    public SearchFolderPollTask(SearchFolderDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void run() {
        // A dead activity returns here without touching the handler.
        if (!dismissListener.callback.activity.isAlive()) return;
        if (RecycleTask.Companion.getInstance().inProgress.get()) {
            if (dismissListener.callback.activity.progressDialog != null && dismissListener.callback.activity.progressDialog.isShowing()) {
                dismissListener.callback.activity.progressDialog.refreshProgress();
                return;
            }
        }
        dismissListener.callback.activity.handler.removeCallbacks(this);
    }
}
