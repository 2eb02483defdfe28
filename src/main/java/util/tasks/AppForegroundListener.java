package util.tasks;

import com.google.android.gms.common.api.internal.BackgroundDetector;

import support.utils.ViewerUtils;

public final class AppForegroundListener implements BackgroundDetector.BackgroundStateChangeListener {
    public final TokenRefreshScheduler owner;

    public AppForegroundListener(final TokenRefreshScheduler owner, final ExecutorBundle binderBundle, final ViewerUtils clock) {
        this.owner = owner;
    }

    @Override
    public final void onBackgroundStateChanged(final boolean b) {
        final TokenRefreshScheduler owner = this.owner;
        owner.getClass();
        if (!b) {
            owner.getClass();
        }
    }
}
