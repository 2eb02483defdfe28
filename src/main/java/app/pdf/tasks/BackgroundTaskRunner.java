package app.pdf.tasks;

import android.os.Handler;
import android.os.Looper;

import app.callback.Callback;
import app.dispatch.ActionRunnable;
import app.search.ItemComparator;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * Runs queued prioritized tasks on a single shared background thread and posts results back to the
 * main thread.
 */
public final class BackgroundTaskRunner {

    public volatile boolean cancelled = false;

    public final PriorityBlockingQueue<PrioritizedTask> queue =
            new PriorityBlockingQueue<>(
                    10,
                    new ItemComparator(1)
            );

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final void toggleRunning() {
        // When running and not cancelled, this stops, wakes the waiters on lock, and queues the
        // stop action. Otherwise it starts once, because cancelled is set to true on start, and a
        // later call can never start it again.
        if (!cancelled && running) {
            running = false;
            synchronized (lock) {
                lock.notifyAll();
            }
            executor.execute(new Callback(this, 10));
        } else {
            if (cancelled) return;
            running = true;
            cancelled = true;
            executor.execute(new ActionRunnable(this, 9));

        }
    }

    /**
     * lock, running and executor are static, so every instance shares one thread and one run flag.
     */
    public static final Object lock = new Object();

    public static volatile boolean running = false;

    public static final ExecutorService executor =
            Executors.newSingleThreadExecutor();
}
