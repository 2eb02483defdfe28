package crash;

import app.crash.CrashReporting;

/** The crash log under the name the viewer's file-open step imports: its lines go to CrashReporting's log. */
public final class CrashLogger {
    private static final CrashLogger INSTANCE = new CrashLogger();

    public static CrashLogger getInstance() {
        return INSTANCE;
    }

    public static void log(String message) {
        CrashReporting.log(message);
    }
}
