package listeners;

import reader.ReaderController;
import reader.ReaderState;

/** A step posted to the main thread; kind 8: the reader's check has answered (ListenerAdapter2.onResult). */
public final class ActionRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ActionRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // kind 8: a matched answer runs the step waiting on it, once.
        ReaderState state = ((ReaderController) target).viewModel;
        Runnable pending = state.pending;
        if (state.matched && pending != null) {
            state.pending = null;
            pending.run();
        }
    }
}
