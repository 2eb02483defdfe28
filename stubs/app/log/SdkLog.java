// Stand-in for an internal class of the myTarget SDK, which no registry serves: its log.
package app.log;

import android.util.Log;

public final class SdkLog {
    public static void error(Object tag, String message) {
        Log.e("myTarget", message);
    }

    public static void warn(Object tag, String message) {
        Log.w("myTarget", message);
    }
}
