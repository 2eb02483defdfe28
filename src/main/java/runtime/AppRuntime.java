package runtime;

import android.content.res.Resources;

/** Values of the running device that the office engine scales by. */
public final class AppRuntime {
    public static float density = Resources.getSystem().getDisplayMetrics().density;

    private AppRuntime() {
    }
}
