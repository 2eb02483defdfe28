package app.dialog4;

import androidx.core.app.ActivityCompat;

import androidx.core.app.NotificationManagerCompat;

import app.convert.LazyProvider;

import app.dialog2.NotificationRetainDialog;

import app.analytics2.TrackingHelper;

import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;

import app.insets.PermissionExtKt;

import ads.request.StringDecoder.AdHelpers;

import prompt.PromptStep;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;

public final class NotificationPermissionPrompt extends PromptStep<Context> {
    public static volatile long requestTime;
    public NotificationRetainDialog dialog;
    public static volatile boolean permissionRequested;
    public static volatile boolean dialogPending;

    public NotificationPermissionPrompt() {
    }

    public NotificationPermissionPrompt(int mode) {
    }

    // The task run when the dialog closes is typed as the mixed DeferredTask2 in the decompiled code;
    // only its run() is called, so it is taken as the Runnable it is.
    public boolean tryShow(final Context context, Runnable deferredTask) {
        boolean needsNotifPermission;
        try {
            needsNotifPermission = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
            needsNotifPermission = true;
        }
        if (needsNotifPermission) {
            return false;
        }

        Activity activity = PermissionExtKt.findActivity(context);
        if (activity == null) return false;
        if (!activity.hasWindowFocus()) return false;

        boolean needOsPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        AppPrefs prefs = AppPrefs.INSTANCE;
        // AppPrefs' Kotlin properties (request count, dialog count, last prompt time), read through
        // their accessors where the decompiled code called the property delegates.
        int currentCount = prefs.getPromptCount();

        // On Android 13+ the runtime permission is requested at most twice
        if (needOsPermission && currentCount < 2) {
            if (permissionRequested) {
                return false;
            }

            boolean success;
            try {
                ActivityCompat.requestPermissions(activity, new String[]{AdHelpers.decodeString("","")}, 100);
                success = true;
            } catch (Exception ignored) {
                success = false;
            }
            if (!success) return false;

            permissionRequested = true;
            dialogPending = true;
            requestTime = System.currentTimeMillis();

            int newCount = currentCount + 1;
            prefs.setPromptCount(newCount);
            if (newCount >= 2) {
                prefs.setLastPromptTime(System.currentTimeMillis());
            }

            TrackingHelper.logIfValid(context, AdHelpers.decodeString("",""), AdHelpers.decodeString("",""));
            return true;
        }

        long lastTime = prefs.getLastPromptTime();
        if (lastTime == 0) {
            prefs.setLastPromptTime(System.currentTimeMillis());
            return false;
        }

        int dismissCount = prefs.getDismissCount();
        if (dismissCount >= 3) {
            return false;
        }

        long elapsed = System.currentTimeMillis() - lastTime;
        if (elapsed < 86_400_000L) {
            return false;
        }

        NotificationRetainDialog retainDialog = NotificationRetainDialog.launch(activity, new LazyProvider(context, 3));
        if (retainDialog != null && retainDialog.isShowing()) {
            dialog = retainDialog;
            TrackingHelper.logIfValid(context, AdHelpers.decodeString("",""), AdHelpers.decodeString("",""));
            retainDialog.setOnDismissListener(new DismissRunner(this, deferredTask, context));
            int prevDismissCount = prefs.getDismissCount();
            prefs.setDismissCount(prevDismissCount + 1);
            prefs.setLastPromptTime(System.currentTimeMillis());
            return true;
        }
        return false;
    }

    @Override public boolean show(Context ctx) {
        return tryShow(ctx, null);
    }

    @Override public void dismiss() {
        Dialog d = dialog;
        if (d != null && d.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override public boolean isShowing() {
        Dialog d = dialog;
        return d != null && d.isShowing();
    }

    @Override public int getPriority() {
        return 0;
    }
}
