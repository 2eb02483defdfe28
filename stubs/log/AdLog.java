// Stand-in for an internal class of the myTarget SDK, which no registry serves: called members only, for
// the app's copy of its video banner parser (ads.video.CommonVideoParser).
package log;

import android.util.Log;

public final class AdLog {
    private AdLog() {
    }

    public static void debug(Object tag, String message) {
        Log.d("myTarget", message);
    }
}
