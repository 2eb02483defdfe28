package adunit;

import ads.AdType;
import ads.extras.AdExtras;

/** One entry of a mediation chain: its format, the config entry it came from and its network id. */
public final class AdUnit {
    public final AdType type;
    public final String key;
    public final AdExtras config;
    /** The class of the network's ad that serves this unit, where the config names it (VK slots). */
    public String className;

    public AdUnit(AdType type, String key, AdExtras config) {
        this.type = type;
        this.key = key;
        this.config = config;
    }

    @Override
    public String toString() {
        return key;
    }

    public AdUnit(String className, String key, AdExtras config) {
        this((AdType) null, key, config);
        this.className = className;
    }

    public AdExtras getAdExtras() {
        return config;
    }
}
