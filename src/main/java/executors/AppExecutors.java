package executors;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AppExecutors {
    public LinkedBlockingQueue<Runnable> workQueue;
    public final ThreadPoolExecutor executor;
    public final Handler mainHandler;

    public static final class Holder {
        public static final AppExecutors INSTANCE = new AppExecutors(new ThreadPoolExecutor(1, 1, 5L, TimeUnit.MINUTES, new LinkedBlockingQueue(), new ThreadPoolExecutor.CallerRunsPolicy()));
    }

    public AppExecutors(final ThreadPoolExecutor threadPoolExecutor) {
        this.executor = threadPoolExecutor;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }
}
