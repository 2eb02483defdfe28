package util.tasks;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import com.google.firebase.annotations.concurrent.Blocking;
import com.google.firebase.annotations.concurrent.Lightweight;

public final class ExecutorBundle {
    public final Executor lightweightExecutor;
    public final ScheduledExecutorService scheduler;

    public ExecutorBundle(final AppCheckProvider appCheckProvider, @Lightweight final Executor lightweightExecutor, @Blocking final ScheduledExecutorService scheduler) {
        Preconditions.checkNotNull(appCheckProvider);
        this.lightweightExecutor = lightweightExecutor;
        this.scheduler = scheduler;
    }
}
