package app.listeners2;

import app.pdf.actions.BaseDocumentActivity;

/**
 * A document screen's step posted to the main thread. Kind 8: the security question was answered
 * wrong (ShowResultCallback): the password is asked for again.
 */
public final class ActivityRunnable implements Runnable {
    public final BaseDocumentActivity activity;
    public final int kind;

    public ActivityRunnable(BaseDocumentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.retryOpenAction.invoke();
    }
}
