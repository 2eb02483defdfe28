package app.dispatch3;

import android.app.ActivityManager;

import java.util.List;

public final class ProcessExitReasons {
    public static List historicalExitReasons(ActivityManager am, String processName) {
        return am.getHistoricalProcessExitReasons(processName, 0, 10);
    }
}
