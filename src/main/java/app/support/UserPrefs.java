package app.support;

import android.content.Context;
import android.content.SharedPreferences;

import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;

public final class UserPrefs {

    public static UserPrefs instance;
    public SharedPreferences prefs;

    public static UserPrefs getInstance(Context context) {
        if (instance == null) {
            UserPrefs userPrefs = new UserPrefs();
            if (userPrefs.prefs == null) {
                userPrefs.prefs = context.getSharedPreferences("user_public_name", Context.MODE_PRIVATE);
            }
            instance = userPrefs;
        }
        return instance;
    }

    /** Whether the debug screen's debug-mode switch is on. */
    public final boolean getDebugEnabled() {
        return pdf.reader.pdfviewer.pdfeditor.ui.feature.debug.DebugActivity.debugEnabled;
    }

    public final boolean getBoolean(String key, boolean defValue) {
        if (prefs == null) {
            return defValue;
        }
        return prefs.getBoolean(key, defValue);
    }

    public final String getString(String key, String defValue) {
        if (prefs == null) {
            return defValue;
        }
        return prefs.getString(key, defValue);
    }

    public final int getInt(String key, int defValue) {
        if (prefs == null) {
            return defValue;
        }
        return prefs.getInt(key, defValue);
    }

    public final void putInt3(int value, String key) {
        if (prefs != null && !AppPrefs.isHiddenKey(key)) {
            prefs.edit().putInt(key, value).apply();
        }
    }

    public final void putBoolean3(String key, boolean value) {
        if (prefs != null && !AppPrefs.isHiddenKey(key)) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public final void putString2(String key, String value) {
        if (prefs != null && !AppPrefs.isHiddenKey(key)) {
            prefs.edit().putString(key, value).apply();
        }
    }
}
