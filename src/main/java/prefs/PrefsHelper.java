package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

/**
 * The app's remote settings as kept on the device: values that AppInitializer and the config
 * fetch store in one SharedPreferences file, read back by key with the caller's default.
 */
public final class PrefsHelper {
    public static final String PREFS_NAME = "remote_config";

    private PrefsHelper() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The named preferences file, or the settings file when name is empty. */
    private static SharedPreferences prefs(Context context, String name) {
        return TextUtils.isEmpty(name) ? getPrefs(context)
                : context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** A setting as text; stored numbers and flags are given in their text form. */
    public static String getString(String key, String defaultValue) {
        return getConfigString(ReaderApplication.getAppContext(), null, key, defaultValue);
    }

    public static String readString(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public static String getConfigString(Context context, String name, String key) {
        return getConfigString(context, name, key, "");
    }

    private static String getConfigString(Context context, String name, String key, String defaultValue) {
        Object value = prefs(context, name).getAll().get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    /** A setting as a number; stored text that is no number gives the default. */
    public static int getInt(Context context, String name, String key, int defaultValue) {
        Object value = prefs(context, name).getAll().get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static int getValue(Context context, String name, String key, int defaultValue) {
        return getInt(context, name, key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        Object value = getPrefs(context).getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            return "1".equals(value) || Boolean.parseBoolean((String) value);
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return defaultValue;
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim());
    }

    /** An ad's text is filtered out when it has nothing to show ("null" parts included). */
    public static boolean isFilteredText(String text) {
        return isEmpty(text) || isEmpty(text.replace("null", ""));
    }

    /** A value handed to an ad network's extras, as text (null as empty). */
    public static String encodeValue(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
