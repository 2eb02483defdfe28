package app.callbacks3;

import java.util.List;

import callbacks.PdfOpenCallbacks;
import app.support.ToastUtil;
import app.tasks.ViewActionRunnable;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity;

public final class RequestListener implements PdfOpenCallbacks {
    public final PdfAndFolderSearchActivity activity;

    public RequestListener(PdfAndFolderSearchActivity pdfAndFolderSearchActivity) {
        this.activity = pdfAndFolderSearchActivity;
    }

    @Override
    public final void onSuccess(String mode, List files) {
        ViewActionRunnable viewActionRunnable = new ViewActionRunnable(this, 1);
        this.activity.runOnUiThread(viewActionRunnable);
    }

    @Override
    public final void onError(String mode, Throwable error) {
        // On the UI thread: the loading dialog closes, the failure toast shows, the pending action clears.
        this.activity.runOnUiThread(() -> {
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.stopLoading();
                activity.loadingDialog.dismiss();
            }
            ToastUtil.showCustomToast(activity, activity.getString(2131951684), 0, 0);
            activity.pendingAction = null;
        });
    }
}
