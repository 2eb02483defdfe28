package sdk.log;

import android.util.Log;

/** Stand-in for myTarget's (not served) log: writes the message to the Android log. */
public final class TargetLog {
    public static void log(String tag, String message) {
        Log.d(tag == null ? "myTarget" : tag, message);
    }
}
