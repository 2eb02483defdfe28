package app.analytics2;

import android.content.Context;
import android.text.TextUtils;

import ads.request.StringDecoder.AdHelpers;

import prefs.PrefsHelper;

import java.util.Arrays;
import java.util.List;

import app.support.ThresholdConfig;

public final class RemoteConfig {

    static {
        AdHelpers.decodeString("", "");
    }

    public static final List<String> alphaKeys = Arrays.asList(
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", "")
    );

    public static final List<String> betaKeys = Arrays.asList(
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", "")
    );

    public static String cachedFirst = null;

    public static String cachedSecond = null;

    public static boolean isStoredFlagSet() {
        String rawFlag = PrefsHelper.getString(AdHelpers.decodeString("", ""), "");
        AdHelpers.decodeString("", "");
        if (TextUtils.isEmpty(rawFlag)) {
            AdHelpers.decodeString("", "");
            return true;
        } else {
            AdHelpers.decodeString("", "");
            if (AdHelpers.decodeString("", "").equals(rawFlag)) {
                AdHelpers.decodeString("", "");
            } else {
                AdHelpers.decodeString("", "");
            }
            return AdHelpers.decodeString("", "").equals(rawFlag);
        }
    }

    public static int getDelayHours() {
        String raw = PrefsHelper.getString(AdHelpers.decodeString("", ""), "");
        int hours = 24;
        if (TextUtils.isEmpty(raw)) {
            AdHelpers.decodeString("", "");
        } else {
            try {
                hours = Integer.parseInt(raw);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AdHelpers.decodeString("", "");
        }
        return hours;
    }

    public static String getStoredString() {
        String val = PrefsHelper.getString(AdHelpers.decodeString("", ""), "");
        if (TextUtils.isEmpty(val)) {
            return AdHelpers.decodeString("", "");
        }
        return val;
    }

    public static int getThresholdOne(Context context) {
        int defIdx = ThresholdConfig.ContainerNode.defaultValue;
        String key = AdHelpers.decodeString("", "");
        int idx = PrefsHelper.getInt(context, null, key, -1);
        if (idx == -1) {
            AdHelpers.decodeString("", "");
            idx = defIdx;
        } else {
            AdHelpers.decodeString("", "");
        }
        return idx;
    }

    public static int getThresholdTwo(Context context) {
        int defIdx = ThresholdConfig.SecondThreshold.defaultValue;
        String key = AdHelpers.decodeString("", "");
        int idx = PrefsHelper.getInt(context, null, key, -1);
        if (idx == -1) {
            AdHelpers.decodeString("", "");
            idx = defIdx;
        } else {
            AdHelpers.decodeString("", "");
        }
        return idx;
    }

    public static int getThresholdThree(Context context) {
        int defIdx = ThresholdConfig.ThirdThreshold.defaultValue;
        String key = AdHelpers.decodeString("", "");
        int idx = PrefsHelper.getInt(context, null, key, -1);
        if (idx == -1) {
            AdHelpers.decodeString("", "");
            idx = defIdx;
        } else {
            AdHelpers.decodeString("", "");
        }
        return idx;
    }

    public static int getThresholdFour(Context context) {
        int defIdx = ThresholdConfig.FourthThreshold.defaultValue;
        String key = AdHelpers.decodeString("", "");
        int idx = PrefsHelper.getInt(context, null, key, -1);
        if (idx == -1) {
            AdHelpers.decodeString("", "");
            idx = defIdx;
        } else {
            AdHelpers.decodeString("", "");
        }
        return idx;
    }

    public static boolean isDefaultEnabled() {
        String rawFlag = PrefsHelper.getString(AdHelpers.decodeString("", ""), "");
        if (TextUtils.isEmpty(rawFlag)) {
            AdHelpers.decodeString("", "");
            return true;
        } else {
            boolean flag = TextUtils.equals(rawFlag, AdHelpers.decodeString("", ""));
            AdHelpers.decodeString("", "");
            if (flag) {
                AdHelpers.decodeString("", "");
            } else {
                AdHelpers.decodeString("", "");
            }
            return flag;
        }
    }

    public static boolean isDialogEnabled() {
        String rawFlag = PrefsHelper.getString(AdHelpers.decodeString("", ""), "");
        if (TextUtils.isEmpty(rawFlag)) {
            AdHelpers.decodeString("", "");
            return true;
        } else {
            boolean flag = TextUtils.equals(rawFlag, AdHelpers.decodeString("", ""));
            AdHelpers.decodeString("", "");
            if (flag) {
                AdHelpers.decodeString("", "");
            } else {
                AdHelpers.decodeString("", "");
            }
            return flag;
        }
    }

    public static boolean isFeatureEnabled() {
        String rawFlag = PrefsHelper.getString(AdHelpers.decodeString("", ""), "");
        if (TextUtils.isEmpty(rawFlag)) {
            AdHelpers.decodeString("", "");
            return false;
        } else {
            boolean flag = TextUtils.equals(rawFlag, AdHelpers.decodeString("", ""));
            AdHelpers.decodeString("", "");
            if (flag) {
                AdHelpers.decodeString("", "");
            } else {
                AdHelpers.decodeString("", "");
            }
            return flag;
        }
    }
}
