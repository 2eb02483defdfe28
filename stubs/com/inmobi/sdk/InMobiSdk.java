// Stand-in for the InMobi SDK, which no registry serves: called members only. No SDK runs here: init fails.
package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

public final class InMobiSdk {
    public enum LogLevel { NONE, ERROR, DEBUG }

    private static LogLevel logLevel = LogLevel.NONE;

    private InMobiSdk() {
    }

    public static void init(Context context, String accountId, JSONObject consent, SdkInitializationListener listener) {
        listener.onInitializationComplete(new Error("InMobi SDK not available"));
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }
}
