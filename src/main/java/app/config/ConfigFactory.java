package app.config;

import java.util.Properties;

/** Makes a fresh, empty configuration that falls back on the given defaults (none: no defaults). */
public final class ConfigFactory {
    private ConfigFactory() {
    }

    public static Properties create(Properties defaults) {
        return new Properties(defaults);
    }
}
