package debug;

import java.util.HashSet;
import java.util.Set;

/** Debug switches of the office engine; all off in a normal run. */
public final class DebugConfig {
    public static boolean enabled = false;
    public static final Set<String> knownKeys = new HashSet<>();

    private DebugConfig() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void report() {
    }
}
