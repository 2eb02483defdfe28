package util.tasks;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.android.gms.common.internal.Preconditions;

import support.utils.ViewerUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import app.annotation2.Blocking;
import app.annotation2.Scheduled;

public final class TokenRefreshScheduler {

    public final ExecutorBundle executorBundle;
    public volatile int pendingRequestCount;

    public TokenRefreshScheduler(final Context context, final AppCheckProvider aCheckProvider, @Blocking final Executor executor, @Scheduled final ScheduledExecutorService scheduledExecutorService) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(aCheckProvider);
        final ExecutorBundle executorBundle = new ExecutorBundle(aCheckProvider, executor, scheduledExecutorService);
        final ViewerUtils clock = new ViewerUtils();
        this.executorBundle = executorBundle;
        BackgroundDetector.initialize((Application)context.getApplicationContext());
        BackgroundDetector.getInstance().addListener(new AppForegroundListener(this, this.executorBundle, clock));
    }
}
