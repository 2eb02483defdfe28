package app.support;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.analytics2.TrackingHelper;
import app.ui3.BaseActivity;
import androidx.core.app.ActivityManagerCompat;
import ads.request.StringDecoder;

public final class SystemUtils {
    public static String cachedPackage;

    public static boolean isAndroid11OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isAndroid13OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean isAndroid14OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }

    public static boolean isAndroid15OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM;
    }

    public static boolean isRtlLayout(Context context) {
        return TextUtils.getLayoutDirectionFromLocale(LocaleUtils.getAppLocale(context)) == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isLowRamDevice(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decodeString("", ""));
        return ActivityManagerCompat.isLowRamDevice(am);
    }

    public static void setNavigationBarColor(BaseActivity activity, int color) {
        Window window = activity.getWindow();
        if (window != null) {
            try {
                window.setNavigationBarColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void startActivitySafely(Context context, Intent intent) {
        if (context == null) {
            return;
        }

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        try {
            context.startActivity(intent);
        } catch (Throwable e) {
            String tag = StringDecoder.decodeString("", "");
            TrackingHelper.logError(context, tag, e);
        }
    }

    public static void openAppStore(Context context) {
        try {
            String queryAction = StringDecoder.decodeString("", "");
            Intent queryIntent = new Intent(queryAction);
            queryIntent.setType(StringDecoder.decodeString("", ""));
            queryIntent.addCategory(StringDecoder.decodeString("", ""));

            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(queryIntent, PackageManager.MATCH_DEFAULT_ONLY);
            Set<String> candidatePackages = new HashSet<>();
            String bestPackage = null;
            boolean launched = false;

            // Score each distinct handler package; the first one reaching 50 is used.
            for (ResolveInfo resolveInfo : resolveInfoList) {
                ActivityInfo ai = resolveInfo.activityInfo;
                if (ai == null) {
                    continue;
                }
                String pkgName = ai.packageName;
                if (!TextUtils.isEmpty(pkgName) && !candidatePackages.contains(pkgName)) {
                    candidatePackages.add(pkgName);
                    int score = 0;
                    if (pkgName.toLowerCase().contains(StringDecoder.decodeString("", ""))) {
                        score = 10;
                    }
                    String lowerActName = ai.name;
                    if (lowerActName != null && lowerActName.toLowerCase().contains(StringDecoder.decodeString("", ""))) {
                        score += 10;
                    }
                    ApplicationInfo appInfo = ai.applicationInfo;
                    if (appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        score += 40;
                    }
                    if (pkgName.startsWith(StringDecoder.decodeString("", ""))) {
                        score--;
                    }
                    if (score >= 50) {
                        bestPackage = pkgName;
                        break;
                    }
                }
            }

            if (!TextUtils.isEmpty(bestPackage)) {
                String launchAction = StringDecoder.decodeString("", "");
                Intent marketIntent = new Intent(launchAction);
                String launchCategory = StringDecoder.decodeString("", "");
                marketIntent.addCategory(launchCategory);
                marketIntent.setPackage(bestPackage);
                try {
                    List<ResolveInfo> list = pm.queryIntentActivities(marketIntent, 0);
                    if (list.size() > 0) {
                        ActivityInfo activityInfo = list.get(0).activityInfo;
                        if (activityInfo != null) {
                            marketIntent.setClassName(activityInfo.packageName, activityInfo.name);
                            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(marketIntent);
                            launched = true;
                        }
                    }
                } catch (Exception e) {
                }
            }

            if (!launched) {
                String fallbackAction = StringDecoder.decodeString("", "");
                Intent webIntent = new Intent(fallbackAction);
                webIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                String fallbackCategory = StringDecoder.decodeString("", "");
                webIntent.addCategory(fallbackCategory);
                startActivitySafely(context, webIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
