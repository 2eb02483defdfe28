package crash;

import android.os.Looper;

/** The thread check of the page tasks' callbacks (BitmapTask, BitmapRenderTask): they run on the main thread. */
public final class AdPaidReporter {
    private AdPaidReporter() {
    }

    public static void checkThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("not on the main thread");
        }
    }
}
