package app.log;

import app.callbacks2.StringUtils;
import app.writer.LogWriter;

/**
 * Sends messages through the writer using the tag from its config; both fields must be set before
 * log is called.
 */
public final class Logger {
    public LogWriter writer;
    public LogConfig config;

    /**
     * The priority is passed to the writer unchanged, for example 3 from XLog.debug and 6 from
     * XLog.error.
     */
    public final void log(int priority, String message) {
        String tag = config.tag;
        String msg = StringUtils.concat("", message);
        writer.write(priority, tag, msg);
    }

    /** The ad SDK copies' debug line (their tag is always null): goes to the system log. */
    public static void debug(String tag, String message) {
        android.util.Log.d(tag == null ? "Logger" : tag, message);
    }
}
