// Stand-in for an internal class of the myTarget SDK, which no registry serves: called members only, for
// the app's copy of its video banner parser (ads.video.CommonVideoParser).
package report;

import android.util.Log;

public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void logFailure(Throwable error, StringBuilder message, Object tag) {
        Log.w("myTarget", message.append(error).toString());
    }
}
