package app.search;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Despite the name, the rejected task is resubmitted to the same executor rather than run on the
 * caller.
 */
public final class CallerRunsRejectionHandler implements RejectedExecutionHandler {
    @Override // java.util.concurrent.RejectedExecutionHandler
    public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        executor.execute(r);
    }
}
