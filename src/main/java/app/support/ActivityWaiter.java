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
import app.pdfviewer.ViewUtils;
import util.tasks.DispatchTask;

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
        if (!ViewUtils.isActivityAlive(activity)) return;
        if (waiter.isCanceled) return;

        waiter.mainHandler.post(new DispatchTask(2, waiter, activity));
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
        if (!ViewUtils.isActivityAlive(context)) return;
        isCanceled = false;
        try {
            backgroundPool.execute(new CreatePollTask(context));
        } catch (Exception ex) {
            ex.printStackTrace();
            LogHelper.logInfo(StringDecoder.decodeString("", "") + ex.getMessage());
        }
    }

    public void waitForResume() {
        if (!ViewUtils.isActivityAlive(context)) return;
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
            while (ViewUtils.isActivityAlive(ctx) && !Thread.currentThread().isInterrupted() && !PermissionExtKt.hasStoragePermission(ctx)) {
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
            while (ViewUtils.isActivityAlive(ctx) && !Thread.currentThread().isInterrupted() && !PermissionExtKt.hasAllMediaPermissions(ctx)) {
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
            while (ViewUtils.isActivityAlive(ctx) && !Thread.currentThread().isInterrupted() && !PermissionExtKt.hasNotificationPermission(ctx)) {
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
