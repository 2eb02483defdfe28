package app.config;

/**
 * Debug switches of the app; both are off in this build.
 */
public final class DebugConfig {
    public static final boolean DEBUG = false;
    public static final boolean VERBOSE = false;

    private DebugConfig() {
    }
}
