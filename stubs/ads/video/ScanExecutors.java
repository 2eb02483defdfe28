// Stand-in for an internal class of the myTarget SDK, which no registry serves: its worker pool, with the tasks queued
// before the SDK started.
package ads.video;

import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ScanExecutors {
    public static final ArrayList<Runnable> pendingTasks = new ArrayList<>();
    public static final Executor executor = Executors.newSingleThreadExecutor();
    public static final AtomicBoolean started = new AtomicBoolean(false);

    public static void execute(Runnable task) {
        executor.execute(task);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
