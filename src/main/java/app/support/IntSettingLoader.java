package app.support;

import android.text.TextUtils;

import ads.request.StringDecoder.AdHelpers;
import app.data2.ReaderSettings;
import prefs.PrefsHelper;

public final class IntSettingLoader {
    public static int cachedValue;

    static {
        AdHelpers.decodeString("", "");
        cachedValue = -1;
    }

    /** readIntSetting in the form AdDisplayGate compares with a time span. */
    public static long getLong(ThresholdConfig config) {
        return readIntSetting(config);
    }

    public static int readIntSetting(ThresholdConfig config) {
        ReaderSettings settings = ReaderSettings.INSTANCE;
        // a value set on the debug screen (PrefBindingBase) wins over the remote one
        int debugValue = settings.getInt(config.key, Integer.MIN_VALUE);
        if (debugValue != Integer.MIN_VALUE) {
            return debugValue;
        }
        int value = config.defaultValue;
        String stored = PrefsHelper.readString(config.key, String.valueOf(value));
        try {
            if (!TextUtils.isEmpty(stored)) {
                value = Integer.parseInt(stored);
            }
        } catch (Exception e) {
            // a malformed stored value keeps the default
        }
        return value;
    }
}
