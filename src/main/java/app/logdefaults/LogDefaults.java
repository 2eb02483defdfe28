package app.logdefaults;

import java.util.HashMap;
import java.util.Map;

/** Defaults of the log setup: the per-type object formatters (none), and a value for the formatters and strategies the log keeps no behaviour for. */
public final class LogDefaults {
    public static final Map DEFAULTS = new HashMap();
    public static final Object NONE = new Object();

    private LogDefaults() {
    }
}
