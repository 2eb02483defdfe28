// Stand-in for an internal class of the myTarget SDK, which no registry serves: the SDK's session start.
package ads.video;

import android.content.Context;

public final class SessionTracker {
    public static long startedAt;

    public static void start(Context context) {
        startedAt = System.currentTimeMillis();
    }
}
