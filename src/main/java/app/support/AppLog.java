package app.support;

/** The log tag of the app's ad loaders. */
public final class AppLog {
    public static final String TAG = "AppLog";

    private AppLog() {
    }
}
