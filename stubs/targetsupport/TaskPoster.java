// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: its
// main-thread poster.
package targetsupport;

import android.os.Handler;
import android.os.Looper;

public final class TaskPoster {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        HANDLER.post(task);
    }
}
