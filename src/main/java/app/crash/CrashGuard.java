package app.crash;

import android.os.Looper;
import android.util.Log;

/** Notes an editor step that runs off the main thread (it touches views). */
public final class CrashGuard {
    private CrashGuard() {
    }

    public static void check() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.w("CrashGuard", "editor step off the main thread", new IllegalStateException());
        }
    }
}
