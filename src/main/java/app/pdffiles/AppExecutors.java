package app.pdffiles;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutors {

    public static final Object lock = new Object();

    public static AppExecutors instance;

    public final ExecutorService executor;

    public AppExecutors(ExecutorService diskIO, MainThreadExecutor mainThread) {
        this.executor = diskIO;
    }

    public static AppExecutors getInstance() {
        if (AppExecutors.instance == null) {
            synchronized (lock) {
                AppExecutors.instance =
                        new AppExecutors(
                                Executors.newSingleThreadExecutor(),
                                new MainThreadExecutor());
            }
        }
        return AppExecutors.instance;
    }

    public static final class MainThreadExecutor implements Executor {

        public final Handler mainThreadHandler =
                new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            mainThreadHandler.post(command);
        }
    }
}
