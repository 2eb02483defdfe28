/*
 * Pairs two static helpers, one reading a color from JSON and one launching an activity, with an
 * abstract decoder contract that subclasses fill in. decode checks the buffer's layout and then
 * passes that same buffer to decodeBuffer.
 */
package app.util3;

import logging.LogHelper;

import ads.video.AdResponse;
import ads.video.AdSlotConfig;

import ads.request.AdHelpers;

import reporting.ErrorLogger;

import filters.FilterSelectListener;

import buffers.ImageBindListener;

import results.AdRequestInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.nio.ByteBuffer;

import org.json.JSONObject;

public abstract class JsonImageDecoder {
    public static int optColor(JSONObject json, String key, int defaultValue) {
        int color;
        String colorHex = json.optString(key);
        // optString returns an empty string for a missing key, so absent and empty values both
        // give defaultValue without logging.
        if (TextUtils.isEmpty(colorHex)) {
            return defaultValue;
        }
        try {
            color = Color.parseColor(colorHex);
        } catch (Throwable warning) {
            LogHelper.warn(null, "JsonParser: Error parsing color " + colorHex);
            color = defaultValue;
        }
        return color;
    }

    public static boolean openIntent(String url, String packageName, Intent intent, Bundle extras, Context context) {
        try {
            // A caller-supplied intent is used as is, and url is then ignored.
            Intent launchIntent = intent == null ? new Intent("android.intent.action.VIEW", Uri.parse(url)) : intent;
            if (!(context instanceof Activity)) {
                // Starting an activity from a non-Activity context needs a new task, or
                // startActivity throws.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (packageName != null) {
                launchIntent.setPackage(packageName);
            }
            if (extras != null) {
                launchIntent.putExtras(extras);
            }
            context.startActivity(launchIntent);
            return true;
        } catch (Throwable e) {
            ErrorLogger.log(e, new StringBuilder("IntentUtils: Unable to open link - "), null);
            return false;
        }
    }

    public abstract AdResponse initialize(AdResponse adResponse, AdSlotConfig videoSlotConfig, FilterSelectListener videoListener, Context context);

    public abstract int[] getSupportedSizes();

    public abstract String getFormat();

    public abstract int getVersion();

    // the input must hold a heap buffer that starts at position and offset 0
    public AdRequestInfo decode(ImageBindListener imageBindListener) {
        ByteBuffer buffer = imageBindListener.data;
        // With position and array offset both 0, index i of the backing array is index i of the
        // buffer.
        AdHelpers.checkArgument(null, buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0);
        return decodeBuffer(imageBindListener, buffer);
    }

    public abstract AdRequestInfo decodeBuffer(ImageBindListener imageBindListener, ByteBuffer buffer);

    public abstract boolean hasAlpha();

    public abstract int[] getOffsets();
}
