package util.tasks;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.android.gms.common.internal.Preconditions;

import support.utils.ViewerUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import com.google.firebase.annotations.concurrent.Blocking;
import com.google.firebase.annotations.concurrent.Lightweight;

public final class TokenRefreshScheduler {

    public final ExecutorBundle executorBundle;
    public volatile int pendingRequestCount;

    public TokenRefreshScheduler(final Context context, final AppCheckProvider aCheckProvider, @Lightweight final Executor executor, @Blocking final ScheduledExecutorService scheduledExecutorService) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(aCheckProvider);
        final ExecutorBundle executorBundle = new ExecutorBundle(aCheckProvider, executor, scheduledExecutorService);
        final ViewerUtils clock = new ViewerUtils();
        this.executorBundle = executorBundle;
        BackgroundDetector.initialize((Application)context.getApplicationContext());
        BackgroundDetector.getInstance().addListener(new AppForegroundListener(this, this.executorBundle, clock));
    }
}
