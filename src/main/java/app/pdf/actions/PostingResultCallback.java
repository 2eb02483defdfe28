package app.pdf.actions;

import java.util.List;

import callbacks.PdfOpenCallbacks;
import app.ixmeren.DeferredAction;
import app.dispatch.ActionRunnable;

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
        owner.handler.post(new DeferredAction(this, 9));
    }

    @Override
    public final void onError(String tag, Throwable err) {
        owner.handler.post(new ActionRunnable(this, 8));
    }
}
