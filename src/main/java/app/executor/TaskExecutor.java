/*
 * Holds a ThreadPoolExecutor built on demand from the public size and timeout fields. The pool is
 * rebuilt whenever it has been shut down or terminated. execute ensures a live pool before every
 * submission, so callers never see a missing executor.
 */
package app.executor;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {

    public int corePoolSize;
    public int maxPoolSize;
    /**
     * In milliseconds. It is read only when a pool is built, so a change takes effect at the next
     * rebuild.
     */
    public int timeout;

    public ThreadPoolExecutor executor;

    public final void execute(Runnable r) {
        ensurePool();
        executor.execute(r);
    }

    /**
     * The check runs once without the lock and again under the class-wide lock. Racing callers
     * therefore create one pool, not several. The lock is shared by all TaskExecutor instances.
     */
    public final void ensurePool() {
        if (executor != null && !executor.isShutdown() && !executor.isTerminated())
            return;

        synchronized (TaskExecutor.class) {
            if (executor != null && !executor.isShutdown() && !executor.isTerminated())
                return;

            // Keep-alive is 5% of the timeout, in milliseconds.
            final long keepAliveTime = (int) (timeout * .05);

            TimeUnit t = TimeUnit.MILLISECONDS;
            // The deque is unbounded, so threads beyond corePoolSize are never started; extra
            // tasks wait in the queue instead.
            LinkedBlockingDeque<Runnable> workQueue = new LinkedBlockingDeque<>();
            ThreadFactory threadFactory = Executors.defaultThreadFactory();
            ThreadPoolExecutor.CallerRunsPolicy handler = new ThreadPoolExecutor.CallerRunsPolicy();

            executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, t, workQueue, threadFactory, handler);

        }

    }
}
