package app.support;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.request.StringDecoder;
import app.insets.PermissionExtKt;
import ads.request.StringDecoder.QuoteHook;
import app.insets.ActivityExtKt;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ActivityWaiter {
    public final Activity context;
    public final ExecutorService backgroundPool;
    public final Class<?> activityClass;
    public final Handler mainHandler;
    public boolean isCanceled = false;

    public ActivityWaiter(Activity activity, Class<?> activityClass) {
        this.context = activity;
        this.backgroundPool = Executors.newCachedThreadPool();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.activityClass = activityClass;
    }

    public static void postResult(ActivityWaiter waiter, Activity activity) {
        if (!ActivityExtKt.isActivityAliveOrNull(activity)) return;
        if (waiter.isCanceled) return;

        // The step of the mixed util.tasks.DispatchTask (kind 2): bring the waiting screen back,
        // handing on the uri the activity was opened with.
        waiter.mainHandler.post(() -> {
            try {
                Uri uri = parseUri(activity.getIntent());
                Intent intent = new Intent(activity, waiter.activityClass);
                if (uri != null) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setAction(QuoteHook.decodeString("UG5Uci1pLi4ubhxlIXRKYSl0CG8XLjhJFFc=", "QaZzY6lk"));
                    intent.setData(uri);
                }
                activity.startActivity(intent);
            } catch (Throwable e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            LogHelper.logInfo(QuoteHook.decodeString("Y2VRZCdyGmU1bQFzPGkLbgloBGMSZRwgBG5lZQdtJHNCaV9uBXIrbjNlDCxvcxBhOHRBYRp0B3YCdHk=", "k5uMZ7qA"));
        });
    }

    public static Uri parseUri(Intent intent) {
        if (intent == null) return null;

        Uri uri = null;
        String action = intent.getAction();
        String mimeType = intent.getType();

        if (StringDecoder.decodeString("", "").equals(action)) {
            uri = intent.getData();
        } else if (TextUtils.equals(action, StringDecoder.decodeString("", ""))) {
            uri = intent.getParcelableExtra(StringDecoder.decodeString("", ""));
        }

        LogHelper.logInfo(StringDecoder.decodeString("", "") + action + StringDecoder.decodeString("", "") + mimeType + StringDecoder.decodeString("", "") + uri);
        return uri;
    }

    public void shutdown() {
        LogHelper.logInfo(StringDecoder.decodeString("", ""));
        isCanceled = true;
        if (!backgroundPool.isShutdown()) backgroundPool.shutdownNow();
        if (mainHandler != null) mainHandler.removeCallbacksAndMessages(null);
    }

    public void waitForCreate() {
        if (!ActivityExtKt.isActivityAliveOrNull(context)) return;
        isCanceled = false;
        try {
            backgroundPool.execute(new CreatePollTask(context));
        } catch (Exception ex) {
            ex.printStackTrace();
            LogHelper.logInfo(StringDecoder.decodeString("", "") + ex.getMessage());
        }
    }

    public void waitForResume() {
        if (!ActivityExtKt.isActivityAliveOrNull(context)) return;
        isCanceled = false;
        try {
            backgroundPool.execute(new ReadyPollTask(context));
        } catch (Exception ex) {
            ex.printStackTrace();
            LogHelper.logInfo(StringDecoder.decodeString("", "") + ex.getMessage());
        }
    }

    public final class CreatePollTask implements Runnable {
        public final Activity ctx;

        public CreatePollTask(Activity ctx) {
            this.ctx = ctx;
        }

        @Override
        public void run() {
            LogHelper.logInfo(StringDecoder.decodeString("", ""));
            while (ActivityExtKt.isActivityAliveOrNull(ctx) && !Thread.currentThread().isInterrupted() && !PermissionExtKt.hasStoragePermission(ctx)) {
                synchronized (this) {
                    try {
                        this.wait(200);
                    } catch (InterruptedException ex) {
                        LogHelper.logInfo(StringDecoder.decodeString("", "") + ex);
                        ex.printStackTrace();
                    }
                }
            }
            postResult(ActivityWaiter.this, ctx);
        }
    }

    public final class ReadyPollTask implements Runnable {
        public final Activity ctx;

        public ReadyPollTask(Activity ctx) {
            this.ctx = ctx;
        }

        @Override
        public void run() {
            LogHelper.logInfo(StringDecoder.decodeString("", ""));
            while (ActivityExtKt.isActivityAliveOrNull(ctx) && !Thread.currentThread().isInterrupted() && !PermissionExtKt.hasAllMediaPermissions(ctx)) {
                synchronized (this) {
                    try {
                        this.wait(200);
                    } catch (InterruptedException ex) {
                        LogHelper.logInfo(StringDecoder.decodeString("", "") + ex);
                        ex.printStackTrace();
                    }
                }
            }
            postResult(ActivityWaiter.this, ctx);
        }
    }

    public final class ResumePollTask implements Runnable {
        public final Activity ctx;

        public ResumePollTask(Activity ctx) {
            this.ctx = ctx;
        }

        @Override
        public void run() {
            LogHelper.logInfo(StringDecoder.decodeString("", ""));
            while (ActivityExtKt.isActivityAliveOrNull(ctx) && !Thread.currentThread().isInterrupted() && !PermissionExtKt.hasNotificationPermission(ctx)) {
                synchronized (this) {
                    try {
                        this.wait(200);
                    } catch (InterruptedException ex) {
                        LogHelper.logInfo(StringDecoder.decodeString("", "") + ex);
                        ex.printStackTrace();
                    }
                }
            }
            postResult(ActivityWaiter.this, ctx);
        }
    }
}
