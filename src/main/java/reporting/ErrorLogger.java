package reporting;

import android.util.Log;

/** Logs a caught error with its message (JsonImageDecoder.openIntent when a link does not open). */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(Throwable error, StringBuilder message, Object extra) {
        Log.e("ErrorLogger", message.append(error).toString(), error);
    }

    public static void logError(Throwable error, StringBuilder message, Object extra) {
        log(error, message, extra);
    }
}
