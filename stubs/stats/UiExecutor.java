// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// runs a step on the main thread.
package stats;

import android.os.Handler;
import android.os.Looper;

public final class UiExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private UiExecutor() {
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
