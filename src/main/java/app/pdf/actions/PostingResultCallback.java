package app.pdf.actions;

import java.util.List;

import android.content.Context;

import androidx.core.content.ContextCompat;

import callbacks.PdfOpenCallbacks;
import app.support.ToastUtil;
import app.task2.SnackbarHelper;
import app.ui3.BaseActivity;
import pdf.reader.pdfviewer.pdfeditor.R;

/**
 * Result callback for recycle operation.
 */
public final class PostingResultCallback implements PdfOpenCallbacks {
    public final BaseFragment owner;

    public PostingResultCallback(BaseFragment owner) {
        this.owner = owner;
    }

    /**
     * Success and error both post to the owner's handler, so follow-up work runs on that handler's
     * thread and not the caller's.
     */
    @Override
    public final void onSuccess(String tag, List results) {
        // The progress goes and the moved-to-recycle-bin snackbar shows (SnackbarHelper, the written one).
        owner.handler.post(() -> {
            owner.showLoading(false);
            if (owner.getActivity() instanceof BaseActivity) {
                SnackbarHelper.INSTANCE.showSnackbar((BaseActivity) owner.getActivity());
            }
        });
    }

    @Override
    public final void onError(String tag, Throwable err) {
        // As app.dispatch.ActionRunnable kind 8: the progress goes and a failure toast shows.
        owner.handler.post(() -> {
            owner.showLoading(false);
            Context context = owner.getContext();
            if (context != null) {
                ToastUtil.showIconToastWithOffset(context, context.getString(R.string.say_net_exception),
                        ContextCompat.getDrawable(context, R.drawable.ic_failed_rect), 0);
            }
        });
    }
}
