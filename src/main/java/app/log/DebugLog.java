package app.log;

import android.util.Log;

import app.config.DebugConfig;

/** Debug lines, written only in a debug build. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void d(String tag, String message) {
        if (DebugConfig.DEBUG) {
            Log.d(tag, message);
        }
    }
}
