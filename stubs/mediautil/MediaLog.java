// Stand-in for media3's Log (media3 is not served): writes the error to the Android log.
package mediautil;

import android.util.Log;

public final class MediaLog {
    public static void error(String message, Throwable error) {
        Log.e("media", message, error);
    }
}
