package app.tasks;

import java.util.concurrent.ThreadFactory;

public final class CryptoThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = new Thread(new TaskRunner(r, 0), "WPS-PassCrypto");
        // Daemon threads do not keep the process alive when other threads end.
        thread.setDaemon(true);
        return thread;
    }
}
