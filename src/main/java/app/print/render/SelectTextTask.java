/*
 * Fetches the selected text for a request and posts it back through the handler. It first applies
 * the selection range when both flags are set. Requests are numbered by the shared requestCounter,
 * and a result is posted only when this task's id still equals the counter. A newer request that
 * bumped the counter therefore silences older ones, on success and on failure alike.
 */
package app.print.render;

import selection.Selection;

import android.os.Handler;

import com.google.android.spw.wp.control.PrintWord;

import java.util.concurrent.atomic.AtomicLong;

public final class SelectTextTask implements Runnable {
    public final PrintWord printWord;
    public final boolean applyRange;
    public final Selection highlight;
    public final boolean notifySuccess;
    public final long targetId;

    public SelectTextTask(PrintWord printWord, boolean applyRange, boolean notifySuccess, Selection selection, long targetId) {
        this.printWord = printWord;
        this.applyRange = applyRange;
        this.notifySuccess = notifySuccess;
        this.highlight = selection;
        this.targetId = targetId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PrintWord printWord = this.printWord;
        Handler handler = printWord.handler;
        // A shared counter, read twice: once on success and once in the catch block.
        AtomicLong requestCounter = printWord.requestCounter;
        Selection selection = this.highlight;
        boolean applyRange = this.applyRange;
        boolean notifySuccess = this.notifySuccess;
        long targetId = this.targetId;
        try {
            // The range is applied only for a request that both applies the range and reports
            // success.
            if (applyRange && notifySuccess) {
                printWord.applySelectionRange(selection);
            }
            // Only the most recent request posts its result.
            if (targetId == requestCounter.get()) {
                String selectText = selection.getSelectText();
                // The text is delivered by a SelectionTextRunnable on the handler, together with
                // the success flag.
                handler.post(new SelectionTextRunnable(printWord, selectText, notifySuccess));
            }
        } catch (Throwable e) {
            // A failure anywhere above, including in getSelectText, posts only if the request is
            // still the latest.
            if (targetId == requestCounter.get()) {
                // Only the presenter's listener is read.
                handler.post(() -> {
                    Presenter presenter = printWord.presenter;
                    if (presenter != null) {
                        Object listener = presenter.listener;
                    }
                });
            }
        }
    }
}
