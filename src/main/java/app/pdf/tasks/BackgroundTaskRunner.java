package app.pdf.tasks;

import android.os.Handler;
import android.os.Looper;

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
            // The stopped loop needs nothing more.
            executor.execute(() -> { });
        } else {
            if (cancelled) return;
            running = true;
            cancelled = true;
            // The loop that runs the queued tasks, highest priority first, and waits on lock while
            // the queue is empty.
            active = this;
            executor.execute(() -> {
                // A runner started later (another document) takes the one thread over.
                while (running && active == this) {
                    PrioritizedTask task = queue.poll();
                    if (task != null) {
                        task.run();
                    } else {
                        synchronized (lock) {
                            try {
                                if (queue.isEmpty() && running && active == this) {
                                    lock.wait();
                                }
                            } catch (InterruptedException ignored) {
                            }
                        }
                    }
                }
            });

        }
    }

    /**
     * lock, running and executor are static, so every instance shares one thread and one run flag.
     */
    public static final Object lock = new Object();

    public static volatile boolean running = false;

    /** The runner whose loop holds the thread. */
    public static volatile BackgroundTaskRunner active;

    public static final ExecutorService executor =
            Executors.newSingleThreadExecutor();
}
