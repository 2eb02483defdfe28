package app.feature;

import java.util.HashSet;
import java.util.Set;

/** Every known feature; entries add themselves as they are made. */
public final class FeatureRegistry {
    public static final Set<Feature> ALL = new HashSet<>();

    private FeatureRegistry() {
    }

    /** A feature that is on as it was made. */
    public static class Entry implements Feature {
        private final String name;
        private final boolean enabled;

        public Entry(String name, boolean enabled) {
            this.name = name;
            this.enabled = enabled;
            ALL.add(this);
        }

        @Override
        public String name() {
            return name;
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }
    }
}
