/*
 * Builds the one worker thread for HomeListViewModel.executor, named home-filter-bg, as a daemon
 * at priority 4, just below Java's normal 5.
 */
package app.search;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public final class HomeFilterThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        ExecutorService executor = HomeListViewModel.executor;
        Thread thread = new Thread(runnable, "home-filter-bg");
        thread.setDaemon(true);
        thread.setPriority(4);
        return thread;
    }
}
