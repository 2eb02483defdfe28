package app.workers;

import android.os.Looper;

/** Thread checks of the background workers: a blocking call (HttpGetRequest.execute) never runs on the main thread. */
public final class WorkerChecks {
    private WorkerChecks() {
    }

    public static void checkBlockingThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Must not be called on the main thread");
        }
    }
}
