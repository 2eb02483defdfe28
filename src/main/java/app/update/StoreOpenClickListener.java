/*
 * Handles the update button. It saves versionCode as update_version, opens storeUrl with a VIEW
 * intent, and then resets update_later_count to 0.
 */
package app.update;

import prefs.PrefsHelper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class StoreOpenClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int versionCode;
    public final String storeUrl;

    public StoreOpenClickListener(int versionCode, Activity activity, String storeUrl) {
        this.activity = activity;
        this.versionCode = versionCode;
        this.storeUrl = storeUrl;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Activity activity = this.activity;
        PrefsHelper.getPrefs(activity).edit().putInt("update_version", this.versionCode).apply();
        String url = this.storeUrl;
        try {
            // The first attempt limits the intent to package com.android.vending. If starting it
            // throws, for example because that package is absent, the same URL is opened again
            // with no package so any app that handles it can.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.android.vending");
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
        // Reached only after a launch that did not throw, and clears any count written by
        // LaterClickListener.
        PrefsHelper.getPrefs(activity).edit().putInt("update_later_count", 0).apply();
    }
}
