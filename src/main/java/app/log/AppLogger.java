package app.log;

import android.util.Log;

/** The app's plain message log (the print adapter's steps); messages go to logcat. */
public final class AppLogger {
    private static final AppLogger INSTANCE = new AppLogger();

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i("AppLogger", String.valueOf(message));
    }
}
