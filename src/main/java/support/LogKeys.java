package support;

/** The key the app's file traces are logged under. */
public final class LogKeys {
    public static final String KEY = "file";

    private LogKeys() {
    }
}
