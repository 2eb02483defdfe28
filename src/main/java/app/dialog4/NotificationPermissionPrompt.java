package app.dialog4;

import compat.PermissionChecker;

import compat.PermissionRequester;

import app.callbacks3.DeferredTask2;

import app.convert.LazyProvider;

import app.dialog2.NotificationRetainDialog;

import app.analytics2.TrackingHelper;

import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;

import app.insets.PermissionExtKt;

import app.store.PrefDelegate;

import ads.request.StringDecoder.AdHelpers;

import prompt.PromptStep;

import props.PropertyRef;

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

    public boolean tryShow(final Context context, DeferredTask2 deferredTask) {
        boolean needsNotifPermission;
        try {
            PermissionChecker checker = new PermissionChecker(context);
            needsNotifPermission = checker.check();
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

        boolean needOsPermission = Build.VERSION.SDK_INT >= 33;
        AppPrefs prefs = AppPrefs.INSTANCE;
        // Property slots: 0 = request count, 2 = dialog count, 3 = last prompt time
        PropertyRef<Object>[] properties = AppPrefs.properties;
        PrefDelegate promptCountPref = AppPrefs.promptCount;
        int currentCount = ((Number) promptCountPref.getValue(prefs, properties[0])).intValue();

        // On Android 13+ the runtime permission is requested at most twice
        if (needOsPermission && currentCount < 2) {
            if (permissionRequested) {
                return false;
            }

            boolean success;
            try {
                PermissionRequester.request(activity, new String[]{AdHelpers.decodeString("","")}, 100);
                success = true;
            } catch (Exception ignored) {
                success = false;
            }
            if (!success) return false;

            permissionRequested = true;
            dialogPending = true;
            requestTime = System.currentTimeMillis();

            int newCount = currentCount + 1;
            promptCountPref.setValue(prefs, properties[0], newCount);
            if (newCount >= 2) {
                AppPrefs.lastPromptTime.setValue(prefs, properties[3], System.currentTimeMillis());
            }

            TrackingHelper.logIfValid(context, AdHelpers.decodeString("",""), AdHelpers.decodeString("",""));
            return true;
        }

        PrefDelegate lastPromptTimePref = AppPrefs.lastPromptTime;
        long lastTime = ((Number) lastPromptTimePref.getValue(prefs, properties[3])).longValue();
        if (lastTime == 0) {
            lastPromptTimePref.setValue(prefs, properties[3], System.currentTimeMillis());
            return false;
        }

        PrefDelegate dismissCountPref = AppPrefs.dismissCount;
        int dismissCount = ((Number) dismissCountPref.getValue(prefs, properties[2])).intValue();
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
            int prevDismissCount = ((Number) dismissCountPref.getValue(prefs, properties[2])).intValue();
            dismissCountPref.setValue(prefs, properties[2], prevDismissCount + 1);
            lastPromptTimePref.setValue(prefs, properties[3], System.currentTimeMillis());
            return true;
        }
        return false;
    }

    @Override public boolean show(Object ctx) {
        return tryShow((Context) ctx, null);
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
