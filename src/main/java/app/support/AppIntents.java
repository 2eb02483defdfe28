package app.support;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import CrashReporting.Analytics;
import ads.request.StringDecoder;

public final class AppIntents {

    public static final int defaultFlags = 0;

    public static void rateApp(Activity activity) {
        try {
            Uri parse = Uri.parse(StringDecoder.decodeString("", "") + activity.getPackageName());
            activity.startActivityForResult(new Intent(StringDecoder.decodeString("", ""), parse), 102);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openPolicyPage(Context context) {
        Uri parse = Uri.parse(StringDecoder.decodeString("", ""));
        Intent intent = new Intent(StringDecoder.decodeString("", ""), parse);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            StringDecoder.decodeString("", "");
            e.getMessage();
            Intent fallbackIntent = new Intent();
            fallbackIntent.setAction(StringDecoder.decodeString("", ""));
            try {
                context.startActivity(fallbackIntent);
            } catch (ActivityNotFoundException | SecurityException fallbackError) {
                StringDecoder.decodeString("", "");
                fallbackError.getMessage();
                Analytics.getInstance().getClass();
                Analytics.reportError(fallbackError);
            }
        }
    }
}
