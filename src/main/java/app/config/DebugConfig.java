package app.config;

import java.util.HashSet;
import java.util.Set;

/**
 * Debug switches of the app; all are off in this build but the office log (the debug settings page's switch).
 */
public final class DebugConfig {
    public static final boolean DEBUG = false;
    public static final boolean VERBOSE = false;
    public static boolean enabled = false;
    public static final Set<String> knownKeys = new HashSet<>();
    public static final Set<String> warnedKeys = new HashSet<>();
    public static final Set<String> debugTags = new HashSet<>();
    public static final Set<String> tags = new HashSet<>();
    public static final Set<String> enabledTags = new HashSet<>();
    public static final Set<String> logTags = new HashSet<>();
    public static final Set<String> ignoredNames = new HashSet<>();
    public static final Set<String> names = new HashSet<>();
    public static boolean verbose = false;
    public static boolean debug = false;
    public static boolean logEnabled = false;
    public static boolean layoutLogging = false;
    public static boolean checksEnabled = false;

    private DebugConfig() {
    }

    public static boolean isTracing() {
        return enabled && VERBOSE;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isVerbose() {
        return enabled && verbose;
    }

    /** The office engine's logging: the debug settings page's office-log switch (CheckedChangeCallback kind 3). */
    public static boolean isLogging() {
        return logEnabled;
    }

    public static boolean isLoggingEnabled() {
        return isLogging();
    }

    public static boolean isTraceEnabled() {
        return isTracing();
    }

    public static boolean isTracingEnabled() {
        return isTracing();
    }

    public static boolean isColorDebug() {
        return enabled && debug;
    }

    /** Logs an event of the office engine when logging is on. */
    public static void log(String event) {
        if (isLogging()) {
            android.util.Log.d("DebugConfig", event);
        }
    }

    public static void trace(String event) {
        if (isTracing()) {
            android.util.Log.v("DebugConfig", event);
        }
    }

    public static void report() {
    }

    /** Reports an inconsistency the engine's checks found, when the checks are on. */
    public static void report(String problem) {
        if (enabled && checksEnabled) {
            android.util.Log.w("DebugConfig", problem);
        }
    }
}
