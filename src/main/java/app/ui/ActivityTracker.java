package app.ui;


import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ads.request.StringDecoder;

import app.support.LogUtils;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    static { StringDecoder.AdHelpers.decodeString("",""); }

    public int startedCount = 0;
    public int resumedCount = 0;
    public int createdCount = 0;

    public ActivityTracker(ReaderApplication application) {
        application.unregisterActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
    }

    public static String activityLabel(Activity activity) {
        return activity.getClass().getSimpleName() + StringDecoder.AdHelpers.decodeString("","") + Integer.toHexString(activity.hashCode());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.createdCount++;
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.AdHelpers.decodeString("",""));
        sb.append(activityLabel(activity));
        sb.append(StringDecoder.AdHelpers.decodeString("","")); StringDecoder.LogBuilder.appendBoolean("VSALcgxhGWUdPQ==", "zZQ6s862", sb, savedInstanceState != null); sb.append(this.createdCount);
        LogUtils.logInfo(sb.toString());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        this.createdCount--;
        LogUtils.logInfo(StringDecoder.AdHelpers.decodeString("","") + activityLabel(activity) + StringDecoder.AdHelpers.decodeString("","") + this.createdCount);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        this.resumedCount--;
        LogUtils.logInfo(StringDecoder.AdHelpers.decodeString("","") + activityLabel(activity) + StringDecoder.AdHelpers.decodeString("","") + this.resumedCount);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.resumedCount++;
        LogUtils.logInfo(StringDecoder.AdHelpers.decodeString("","") + activityLabel(activity) + StringDecoder.AdHelpers.decodeString("","") + this.resumedCount);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        int previousCount = this.startedCount;
        this.startedCount = previousCount + 1;
        if (previousCount == 0) {
            LogUtils.logInfo(StringDecoder.AdHelpers.decodeString("",""));
        }
        LogUtils.logInfo(StringDecoder.AdHelpers.decodeString("","") + activityLabel(activity) + StringDecoder.AdHelpers.decodeString("","") + this.startedCount);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        this.startedCount--;
        LogUtils.logInfo(StringDecoder.AdHelpers.decodeString("","") + activityLabel(activity) + StringDecoder.AdHelpers.decodeString("","") + this.startedCount);
        if (this.startedCount <= 0) {
            LogUtils.logInfo(StringDecoder.AdHelpers.decodeString("",""));
        }
    }
}
