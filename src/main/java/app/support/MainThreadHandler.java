package app.support;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler {
    public final Handler mainHandler;

    public static final class Holder {
        public static final MainThreadHandler INSTANCE = new MainThreadHandler();
    }

    public static MainThreadHandler getInstance() {
        return MainThreadHandler.Holder.INSTANCE;
    }

    public MainThreadHandler() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public final void runOnMainThread(Runnable runnable) {
        this.mainHandler.post(runnable);
    }

    public final void runOnMainThreadDelayed(Runnable runnable, long delayMillis) {
        this.mainHandler.postDelayed(runnable, delayMillis);
    }
}
