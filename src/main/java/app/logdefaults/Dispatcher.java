package app.logdefaults;

import android.util.Log;

/** The log's platform side: warns when the log is set up a second time (LogHelper rebuilds it when its file is gone). */
public final class Dispatcher {
    private static final Dispatcher INSTANCE = new Dispatcher();

    public static Dispatcher getInstance() {
        return INSTANCE;
    }

    public void reset() {
        Log.w("X-LOG", "XLog is already initialized, initializing it again");
    }
}
