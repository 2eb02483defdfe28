package app.config;

import java.util.HashSet;
import java.util.Set;

/**
 * Debug switches of the app; all are off in this build.
 */
public final class DebugConfig {
    public static final boolean DEBUG = false;
    public static final boolean VERBOSE = false;
    public static boolean enabled = false;
    public static final Set<String> knownKeys = new HashSet<>();
    public static final Set<String> warnedKeys = new HashSet<>();
    public static final Set<String> debugTags = new HashSet<>();

    private DebugConfig() {
    }

    public static boolean isTracing() {
        return enabled && VERBOSE;
    }

    public static void report() {
    }
}
