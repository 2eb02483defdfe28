/*
 * Builds one process-wide set of executors on first use. The set is a one-thread pool, stored both
 * as singleThreadExecutor and as diskIO; two pools sized from device-derived core and maximum
 * counts; and a Handler-backed main-thread executor. getInstance uses double-checked locking on
 * the volatile instance, so concurrent first callers still build only one set. Every pool has an
 * unbounded LinkedBlockingQueue, CallerRunsPolicy and a five-minute keep-alive.
 */
package pdf.reader.pdfviewer.pdfeditor.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import device.DeviceUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

// 全局线程池管理器
public final class AppExecutors {
    /**
     * Volatile so that a thread reading a non-null reference also sees the executors that were
     * fully built before it was published.
     */
    public static volatile AppExecutors instance;
    public static final Object lock = new Object(); // 单例锁
    public final ThreadPoolExecutor backgroundExecutor; // 后台线程池
    public final MainThreadExecutor mainExecutor; // 主线程切换器
    public final ThreadPoolExecutor singleThreadExecutor; // 单线程池
    public final ThreadPoolExecutor workerExecutor; // 工作线程池

    /**
     * Argument order matters: the fourth pool becomes backgroundExecutor, and the first is kept
     * twice, as singleThreadExecutor and as diskIO.
     */
    public AppExecutors(ThreadPoolExecutor singleThreadExecutor, ThreadPoolExecutor workerExecutor,
                         MainThreadExecutor mainThreadExecutor, ThreadPoolExecutor ioThreadExecutor) {
        this.singleThreadExecutor = singleThreadExecutor;
        this.workerExecutor = workerExecutor;
        this.mainExecutor = mainThreadExecutor;
        this.backgroundExecutor = ioThreadExecutor;
        this.diskIO = singleThreadExecutor;
    }

    // 获取单例实例
    public static AppExecutors getInstance() {
        // The unlocked check avoids taking the lock on every later call; the second check inside
        // the lock stops a thread that waited on the lock from building a second set.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    TimeUnit timeUnit;
                    // Core and maximum are both 1, so tasks run one at a time in submission order;
                    // the unbounded queue holds waiting tasks instead of rejecting them while the
                    // pool runs.
                    ThreadPoolExecutor executorService2 = new ThreadPoolExecutor(1, 1, 5L, TimeUnit.MINUTES,
                            new LinkedBlockingQueue(), new ThreadPoolExecutor.CallerRunsPolicy());
                    DeviceUtils deviceUtils = DeviceUtils.getInstance();
                    Context appContext = ReaderApplication.appContext();
                    // poolSizes[0] becomes the core thread count and poolSizes[1] the maximum for
                    // both of the sized pools below; DeviceUtils derives them from the application
                    // context.
                    int[] poolSizes = DeviceUtils.getPoolSizes(appContext);
                    timeUnit = TimeUnit.MINUTES;
                    ThreadPoolExecutor workerExecutor = new ThreadPoolExecutor(poolSizes[0], poolSizes[1], 5L, timeUnit,
                            new LinkedBlockingQueue(), new ThreadPoolExecutor.CallerRunsPolicy());
                    ThreadPoolExecutor backgroundExecutor = new ThreadPoolExecutor(poolSizes[0], poolSizes[1], 5L, timeUnit,
                            new LinkedBlockingQueue(), new ThreadPoolExecutor.CallerRunsPolicy());
                    instance = new AppExecutors(executorService2, workerExecutor, new MainThreadExecutor(), backgroundExecutor);
                }
            }
        }
        return instance;
    }

    // 主线程执行器
    public static final class MainThreadExecutor implements Executor {
        /**
         * Bound to the main Looper, so anything posted runs on the UI thread, whichever thread
         * calls execute or postDelayed.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());

        public final void postDelayed(Runnable runnable, long delayMillis) {
            handler.postDelayed(runnable, delayMillis);
        }

        @Override
        public final void execute(Runnable command) {
            handler.post(command);
        }
    }

    /** The pool for file reads and writes: the single-thread one, so they run in order. */
    public ThreadPoolExecutor diskIO;
}
