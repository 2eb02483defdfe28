package app.tasks;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

public final class CryptoThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable r) {
        // app.tasks.TaskRunner kind 0's step (that mixed runnable is still excluded): the task runs at
        // background priority.
        Thread thread = new Thread(() -> {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            r.run();
        }, "WPS-PassCrypto");
        // Daemon threads do not keep the process alive when other threads end.
        thread.setDaemon(true);
        return thread;
    }
}
