package util.tasks;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import app.annotation2.Blocking;
import app.annotation2.Scheduled;

public final class ExecutorBundle {
    public final Executor lightweightExecutor;
    public final ScheduledExecutorService scheduler;

    public ExecutorBundle(final AppCheckProvider appCheckProvider, @Blocking final Executor lightweightExecutor, @Scheduled final ScheduledExecutorService scheduler) {
        Preconditions.checkNotNull(appCheckProvider);
        this.lightweightExecutor = lightweightExecutor;
        this.scheduler = scheduler;
    }
}
